package io.brasarel.app

import android.app.Application
import io.kit.base.web.UriDecorator
import io.brasarel.app.analytic.Analytics
import io.brasarel.app.core.ForegroundWatcher
import io.brasarel.app.v2.di.Modules
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.FirebaseRepository
import io.brasarel.tooltip.ui.TooltipManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's start: Koin with the app's module list, then the helpers that wait for the
 * Application (analytics, notification channels, tooltips, foreground logging, and the user's
 * values that survey links are filled with).
 */
class BrasarelApp : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BrasarelApp)
            modules(Modules)
        }
        Analytics.init(this)
        NotificationUtil.init(this)
        TooltipManager.init(this)
        ForegroundWatcher.init(this)
        UriDecorator.setDefaultCallback(UserValues)
    }

    /** Only emulated processes end this way; Koin goes with the Application that started it. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    private object UserValues : UriDecorator.Callback, KoinComponent {
        private val firebase: FirebaseRepository by inject()
        override suspend fun getUserId() = Brasarel.getMe()?.id?.toString().orEmpty()
        override suspend fun getUserName() = Brasarel.getMe()?.name.orEmpty()
        override suspend fun getUserEmail() = Brasarel.getMe()?.email.orEmpty()
        override suspend fun getUserAvatar() = Brasarel.getMe()?.avatar.orEmpty()
        override suspend fun getFirebaseInstanseId() = firebase.getFcmId().orEmpty()
        override suspend fun getFirebaseToken() = firebase.getFcmToken().orEmpty()
    }
}
