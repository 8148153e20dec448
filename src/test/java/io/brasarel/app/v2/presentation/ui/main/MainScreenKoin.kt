/*
 * Builds the Koin graph that the main screen needs by hand instead of through the Application, and
 * tears it down again. start signs in on the test API and creates an in-memory Room database and a
 * Gson Retrofit on TestApi's base URL. It then registers the shared data modules with local
 * bindings, marks the user as signed in and registered, and refreshes channel 1 and makes it
 * active before returning the repository. stop must follow start, because it resolves the
 * repository from Koin to close its database before stopping Koin.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.config.Configuration
import io.brasarel.in_app_review.data.inAppReviewDataModule
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.postModule
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.repository.user.UserRepositoryImpl
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.search.data.di.searchModule
import io.kit.iam.data.inAppMessageDataModule
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The main screen's Koin graph on the stub server, signed in as the admin of channel 1 (a
 * registered user), with the channel's content loaded.
 */
object MainScreenKoin {
    fun start(): ContentRepository {
        TestApi.signIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A new in-memory database begins empty on every start and is lost when closed.
        val v2db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // This second Retrofit uses Gson and serves the user and media services, while the
        // retrofit_jackson binding below keeps TestApi's own instance.
        val gson = Retrofit.Builder().baseUrl(TestApi.retrofit().baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        startKoin {
            androidContext(app)
            modules(dataModule, postModule, inAppMessageDataModule, inAppReviewDataModule, searchModule, module {
                single(StringQualifier("retrofit_jackson")) { TestApi.retrofit() }
                single<Configuration> { ConfigurationImpl }
                single { PrefsManager(androidApplication()) }
                single<UserRepository> {
                    UserRepositoryImpl(app, UserApi(gson.create(UserService::class.java)), gson.create(MediaService::class.java), v2db, v2db)
                }
                // Factory definitions build a new use case on every request.
                factory { io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData(get()) }
                factory { io.brasarel.sdk.v2.domain.usecases.user.GetMe(get()) }
                factory { io.brasarel.sdk.v2.domain.usecases.user.IsUserRegisteredLiveData(get()) }
                viewModel { MainViewModel(androidApplication()) }
            })
        }
        // The user state is set only after Koin has started, marking a signed-in, registered user.
        Brasarel.updateUserState { it.copy(isSignedIn = true, isRegistered = true) }
        val repo = get<ContentRepository>(ContentRepository::class.java)
        // runBlocking waits until channel 1's content has loaded and the channel is the
        // repository's active one before tests read it, and the SDK's active channel is then set
        // to the same id.
        runBlocking { repo.refresh(1); repo.setActiveChannel(1) }
        Brasarel.activeChannel = 1
        return repo
    }

    fun stop() {
        // The database is closed while Koin is still running, since the repository is resolved
        // from Koin to reach it.
        get<ContentRepository>(ContentRepository::class.java).db.close()
        stopKoin()
        // Clears the stub server's host system property so it does not carry into the next test.
        System.clearProperty(io.brasarel.stubs.StubServer.HOST_PROPERTY)
    }
}
