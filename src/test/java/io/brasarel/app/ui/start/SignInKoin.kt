package io.brasarel.app.ui.start

import io.brasarel.app.v2.di.SettingsViewModelDefinition
import io.brasarel.app.v2.di.UserProfileViewModelDefinition
import io.brasarel.app.v2.presentation.ui.settings.GetPreferences
import io.brasarel.sdk.net.ErrorInterceptor
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * SessionTestEnv's data layer (nobody signed in) with the app's sign-in refusal (ErrorInterceptor)
 * on the user API, and the use cases and view models of the profile and settings screens.
 */
object SignInKoin {
    fun start() {
        SessionTestEnv.start()
        loadKoinModules(module {
            single {
                val client = (get<Retrofit>().callFactory() as OkHttpClient).newBuilder().addInterceptor(ErrorInterceptor).build()
                UserApi(get<Retrofit>().newBuilder().client(client).build().create(UserService::class.java))
            }
            factory { GetPreferences(get(), get()) }
            viewModel { SettingsViewModelDefinition(this, it) }
            viewModel { UserProfileViewModelDefinition(this, it) }
        })
    }

    fun stop() = SessionTestEnv.stop()
}
