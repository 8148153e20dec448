package io.brasarel.app.v2.presentation.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDeepLinkRequest
import io.brasarel.img_viewer.ui.ImageViewerFragmentArgs
import iot.tchop.img_viewer.api.ImageItem
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsService
import androidx.navigation.fragment.NavHostFragment
import io.brasarel.app.R
import io.brasarel.app.WebNavigator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.v2.di.ArticleDetailViewModelDefinition
import io.brasarel.app.v2.di.AudioDetailViewModelDefinition
import io.brasarel.app.v2.di.ForwardSheetViewModelDefinition
import io.brasarel.app.v2.di.ImageDetailViewModelDefinition
import io.brasarel.app.v2.di.PdfDetailViewModelDefinition
import io.brasarel.app.v2.di.RichTextDetailViewModelDefinition
import io.brasarel.app.v2.di.SocialDetailViewModelDefinition
import io.brasarel.app.v2.di.VideoDetailViewModelDefinition
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsLaunchMode
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsViewModel
import io.brasarel.app.v2.presentation.ui.previews.text.TextDetailViewModel
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewerModel
import io.brasarel.abuse_reports.data.di.abuseDataModule
import io.brasarel.abuse_reports.ui.di.abuseReportUIModule
import io.brasarel.config.Configuration
import io.brasarel.img_viewer.ui.IvModule
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.di.chatModule
import io.brasarel.sdk.net.util.DeferredCallAdapterFactory
import okhttp3.OkHttpClient
import io.brasarel.sdk.data.di.commentsDataModule
import io.brasarel.sdk.data.postModule
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.data.api.MediaService
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.data.api.user.UserService
import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.repository.user.UserRepositoryImpl
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.stubs.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicReference
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Koin graph of the post detail and comments screens on the stub server (data layer, comments
 * and chat data, image viewer and the screens' view models), signed in as [email] with channel 1
 * loaded.
 */
object DetailsKoin {
    fun start(email: String = "ann@brasarel.example", password: String = "ann-pass-1"): ContentRepository {
        TestApi.signIn(email, password)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val v2db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { TestApi.token?.let { header("x-brasarel-token", it) } }.build())
        }.build()
        val gson = Retrofit.Builder().baseUrl(TestApi.retrofit().baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(DeferredCallAdapterFactory.create()).build()
        val users = UserRepositoryImpl(app, UserApi(gson.create(UserService::class.java)), gson.create(MediaService::class.java), v2db, v2db)
        runBlocking { users.signInWithEmail(email, password, null) }
        startKoin {
            androidContext(app)
            modules(dataModule, postModule, commentsDataModule, chatModule, IvModule, abuseDataModule, abuseReportUIModule, module {
                single(StringQualifier("retrofit_jackson")) { TestApi.retrofit() }
                single<Configuration> { ConfigurationImpl }
                single<UserRepository> { users }
                single { gson }
                viewModel { ForwardSheetViewModelDefinition(this, it) }
                viewModel { ArticleDetailViewModelDefinition(this, it) }
                viewModel { SocialDetailViewModelDefinition(this, it) }
                viewModel { ImageDetailViewModelDefinition(this, it) }
                viewModel { VideoDetailViewModelDefinition(this, it) }
                viewModel { AudioDetailViewModelDefinition(this, it) }
                viewModel { PdfDetailViewModelDefinition(this, it) }
                viewModel { RichTextDetailViewModelDefinition(this, it) }
                viewModel { (storyId: Long, chatId: Long, postId: Long) -> TextDetailViewModel(storyId, chatId, postId) }
                viewModel { (launchMode: PostCommentsLaunchMode) -> PostCommentsViewModel(launchMode) }
                viewModel { (storyId: Long, chatId: Long, postId: Long) -> GalleryViewerModel(storyId, chatId, postId) }
            })
        }
        Brasarel.updateUserState { it.copy(isSignedIn = true, isRegistered = true) }
        val repo = get<ContentRepository>(ContentRepository::class.java)
        runBlocking { repo.refresh(1) }
        Brasarel.activeChannel = 1
        return repo
    }

    fun stop() {
        get<ContentRepository>(ContentRepository::class.java).db.close()
        stopKoin()
        System.clearProperty(StubServer.HOST_PROPERTY)
    }
}

/**
 * The app's navigation graph in a NavHostFragment of a themed activity, started at [destination]
 * with [args], with the navigators MainActivity adds.
 */
fun openInAppGraph(destination: Int, args: Bundle?): NavHostFragment {
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    val activity = themedActivity()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
        .setPrimaryNavigationFragment(host).commitNow()
    host.navController.navigatorProvider.addNavigator(WebNavigator { activity })
    val graph = host.navController.navInflater.inflate(R.xml.main)
    graph.setStartDestination(destination)
    host.navController.setGraph(graph, args)
    shadowOf(Looper.getMainLooper()).idle()
    return host
}

/** A started activity in the app's theme. */
fun themedActivity(): AppCompatActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    return controller.setup().get()
}

/** The app's navigation graph moved on to [link], once its screen has a view. */
fun open(link: NavDeepLinkRequest): NavHostFragment {
    val host = openInAppGraph(R.id.iv_navigation, ImageViewerFragmentArgs(arrayOf(ImageItem("https://x.test/0.png")), 0).toBundle())
    val start = host.screen
    host.navController.navigate(link)
    idleUntil { host.screen !== start && host.screen.view != null }
    return host
}

/** The texts shown in this view and its children. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until the screen shows [text]. */
fun NavHostFragment.shows(text: String) = idleUntil { texts(screen.requireView()).any { text in it } }

/** Clicks the screen's view [id] and waits for the next screen. */
fun NavHostFragment.click(id: Int) {
    val before = screen
    before.requireView().findViewById<View>(id).performClick()
    idleUntil { screen !== before }
}

/** The screen the host shows now. */
val NavHostFragment.screen get() = childFragmentManager.primaryNavigationFragment!!

/** Runs the main looper, its clock moving on, until [done] holds (the view models work on the main thread). */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

/** The first value of this flow that [accept] takes, collected off the main thread. */
fun <T> Flow<T>.await(accept: (T) -> Boolean = { true }): T {
    val found = AtomicReference<T>()
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch { collect { if (accept(it)) found.compareAndSet(null, it) } }
    try {
        idleUntil { found.get() != null }
    } finally {
        scope.cancel()
    }
    return found.get()
}
