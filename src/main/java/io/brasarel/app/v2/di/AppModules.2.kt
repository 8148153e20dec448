package io.brasarel.app.v2.di

import io.kit.iam.data.inAppMessageDataModule
import io.brasarel.abuse_reports.data.di.abuseDataModule
import io.brasarel.abuse_reports.ui.di.abuseReportUIModule
import io.brasarel.details.postDetailsModule
import io.brasarel.img_viewer.ui.ivModule
import io.brasarel.in_app_review.data.inAppReviewDataModule
import io.brasarel.profile.data.profileDataModule
import io.brasarel.promotions.data.di.promotionsDataModule
import io.brasarel.promotions.domain.di.promotionsDomainModule
import io.brasarel.sdk.data.dataModule
import io.brasarel.sdk.data.di.chatModule
import io.brasarel.sdk.data.di.commentsDataModule
import io.brasarel.sdk.data.postModule
import io.brasarel.search.data.di.searchModule
import io.brasarel.tooltip.data.di.tooltipsDataModule
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

private val JacksonRetrofit = StringQualifier("retrofit_jackson")

/**
 * Each val runs its declaration function once, when this file's top-level properties are first
 * initialized, and later reads reuse that Module.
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

/**
 * The list keeps app-level modules first, then feature-library modules, then in-app review and the
 * image viewer. The module wrapping modulesDeclaration has no val, so it exists only inside this
 * list.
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
