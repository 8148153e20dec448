/*
 * Declares the app's Koin dependency graph. Each private Module extension function fills one
 * module, and each public val wraps one of them with module { }. The Modules list then joins these
 * local modules with the feature libraries' data and UI modules. Definitions marked single share
 * one instance, factory builds a new one on each request, and viewModel ties instances to a
 * ViewModel owner.
 */
package io.brasarel.app.v2.di

import io.kit.iam.data.inAppMessageDataModule
import io.brasarel.abuse_reports.data.di.abuseDataModule
import io.brasarel.abuse_reports.ui.di.abuseReportUIModule
import io.brasarel.adjust.AdjustTracker
import io.brasarel.analytics.UserEventTracker
import io.brasarel.app.ConfigurationImpl
import io.brasarel.app.analytic.AnalyticBridge
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsLaunchMode
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsViewModel
import io.brasarel.app.v2.presentation.ui.previews.text.TextDetailViewModel
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewerModel
import io.brasarel.base.prefs.PrefsManager
import io.brasarel.config.Configuration
import io.brasarel.details.PostDetailsModule as postDetailsModule
import io.brasarel.img_viewer.ui.IvModule as ivModule
import io.brasarel.in_app_review.data.inAppReviewDataModule
import io.brasarel.profile.data.profileDataModule
import io.brasarel.promotions.data.di.promotionsDataModule
import io.brasarel.promotions.domain.di.promotionsDomainModule
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.di.chatModule
import io.brasarel.sdk.data.di.commentsDataModule
import io.brasarel.sdk.data.postModule
import io.brasarel.sdk.v2.data.db.AppDatabase
import io.brasarel.sdk.v2.data.db.MemoryCache
import io.brasarel.sdk.v2.data.db.cache.ChatsCache
import io.brasarel.sdk.v2.data.db.cache.CommentsCache
import io.brasarel.sdk.v2.data.db.cache.ContentCache
import io.brasarel.sdk.v2.data.db.cache.SettingsDB
import io.brasarel.sdk.v2.data.db.cache.UsersCache
import io.brasarel.search.data.di.searchModule
import io.brasarel.tooltip.data.di.tooltipsDataModule
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * A named qualifier that separates a definition from others of the same type. Only declarations
 * and lookups that use this same qualifier match it.
 */
internal val JacksonRetrofit = StringQualifier("retrofit_jackson")

private fun Module.viewModelsDeclaration() {
    // Each ...Definition(this, it) call receives the resolving Scope and the ParametersHolder from
    // the caller's parametersOf.
    viewModel { SettingsViewModelDefinition(this, it) }

    viewModel { ArticleDetailViewModelDefinition(this, it) }
    viewModel { SocialDetailViewModelDefinition(this, it) }

    viewModel { ImageDetailViewModelDefinition(this, it) }
    viewModel { VideoDetailViewModelDefinition(this, it) }
    viewModel { AudioDetailViewModelDefinition(this, it) }

    viewModel { PdfDetailViewModelDefinition(this, it) }
    // Destructuring reads the parameters by position, so a caller that passes fewer than three
    // Longs makes resolution fail.
    viewModel { (storyId: Long, chatId: Long, postId: Long) -> TextDetailViewModel(storyId, chatId, postId) }

    // The three Longs are destructured by position from the caller's parametersOf, so callers must
    // pass storyId, chatId and postId in exactly this order.
    viewModel { (storyId: Long, chatId: Long, postId: Long) ->
        GalleryViewerModel(
            storyId,
            chatId,
            postId,
        )
    }

    // Callers must pass exactly one PostCommentsLaunchMode through parametersOf.
    viewModel { (launchMode: PostCommentsLaunchMode) ->
        PostCommentsViewModel(
            launchMode,
        )
    }
    viewModel { MainViewModelDefinition(this, it) }

    viewModel { ForwardSheetViewModelDefinition(this, it) }

    viewModel { SignUpViewModelDefinition(this, it) }

    viewModel { RichTextDetailViewModelDefinition(this, it) }

    viewModel { UserProfileViewModelDefinition(this, it) }
}

private fun Module.coreModulesDeclaration() {
    // androidApplication() resolves only if startKoin was given an Android context. Otherwise
    // creating PrefsManager throws.
    single { PrefsManager(androidApplication()) }
}

private fun Module.databaseModuleDeclaration() {
    // Declared as single, so the app opens one AppDatabase and every consumer shares it.
    single { AppDatabase.create(androidContext()) }
}

private fun Module.localModulesDeclaration() {
    // One shared in-memory cache for the whole Koin application.
    single { MemoryCache() }
    // single<ChatsCache> registers the result under the interface type, so consumers must request
    // ChatsCache. Being single, the instance is built once, with the parameters of the first
    // request only.
    single<ChatsCache> { ChatsCacheProvider(this, it) }
    single<ContentCache> { ContentCacheDefinition(this, it) }
    single<SettingsDB> { SettingsDBDefinition(this, it) }
    single<UsersCache> { UsersCacheDefinition(this, it) }
    single<CommentsCache> { CommentsCacheDefinition(this, it) }
}

private fun Module.authModuleDeclaration() {
    // factory builds a new instance on every injection, so nothing is shared between consumers.
    factory { SaveActiveChannelFactory(this, it) }
}

private fun Module.chatModuleDeclaration() {
    factory { GetForwardTargetsFactory(this, it) }
}

/**
 * Expression body, so this function returns whatever UseCaseModulesDefinition returns instead of
 * Unit.
 */
private fun Module.useCaseModulesDeclaration() = UseCaseModulesDefinition(this)

private fun Module.contentDeclaration() {
    single { ContentServiceFactory(this, it) }
}

private fun Module.contentModuleDeclaration() {
    factory { LoadStoryItemsFactory(this, it) }
    factory { LoadStoryWithItemsFactory(this, it) }
}

private fun Module.configModuleDeclaration() {
    // ConfigurationImpl is referenced as a value, not constructed, so every Configuration request
    // gets that same object.
    single<Configuration> { ConfigurationImpl }
}

private fun Module.analyticDeclaration() {
    // One AdjustTracker shared by every consumer.
    single { AdjustTracker() }
}

// The repositories, the user's use cases and the feature modules' definitions come with the data
// modules of the list (postModule, profileDataModule and the others).
private fun Module.repositoryModulesDeclaration() = Unit

/**
 * Like repositoryModulesDeclaration, this body is Unit, so the User module declares no
 * definitions.
 */
private fun Module.userDeclaration() = Unit

private fun Module.modulesDeclaration() = Unit

/**
 * Each val builds its Module once, when the file's properties are initialised, so repeated
 * references reuse that Module object.
 */
val CoreModules = module { coreModulesDeclaration() }

val NetworkModules = module { networkModulesDeclaration() }

val DatabaseModule = module { databaseModuleDeclaration() }

val authModule = module { authModuleDeclaration() }

val LocalModules = module { localModulesDeclaration() }

val RepositoryModules = module { repositoryModulesDeclaration() }

val ChatModule = module { chatModuleDeclaration() }

val UseCaseModules = module { useCaseModulesDeclaration() }

val ViewModels = module { viewModelsDeclaration() }

val Content = module { contentDeclaration() }

val User = module { userDeclaration() }

val ContentModule = module { contentModuleDeclaration() }

val configModule = module { configModuleDeclaration() }

val Analytic = module { analyticDeclaration() }

/** The feature modules' user events go to the app's Analytics. */
val analyticBridge = module { single<UserEventTracker> { AnalyticBridge() } }

/**
 * The + operator joins three lists into one flat List<Module>. The app-local modules come first,
 * then the feature libraries' modules, then inAppReviewDataModule and ivModule.
 */
val Modules = listOf(
    DatabaseModule,
    NetworkModules,
    LocalModules,
    RepositoryModules,
    UseCaseModules,
    ViewModels,
    ChatModule,
    authModule,
    CoreModules,
    Content,
    User,
    ContentModule
) + listOf(
    searchModule,
    User,
    ContentModule,
    tooltipsDataModule,
    chatModule,
    tooltipsDataModule,
    promotionsDataModule,
    promotionsDomainModule,
    module { modulesDeclaration() },
    configModule,
    User,
    ContentModule,
    postModule,
    dataModule,
    abuseDataModule,
    abuseReportUIModule,
    inAppMessageDataModule,
    Analytic,
    analyticBridge,
    profileDataModule,
    dataModule,
    postDetailsModule,
    commentsDataModule
) +
    listOf(inAppReviewDataModule, ivModule)
