package io.kit.iam.data

import android.content.Context
import io.brasarel.iam.data.api.InAppMessageApi
import io.brasarel.iam.data.repo.InAppMessageRepositoryImpl
import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import io.brasarel.iam.domain.repo.InAppMessageRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * In-app messages, read with the app's Jackson Retrofit.
 */
val inAppMessageDataModule = module {
    single<InAppMessageRepository> {
        InAppMessageRepositoryImpl(
            get<Retrofit>(StringQualifier("retrofit_jackson")).create(InAppMessageApi::class.java),
            androidContext().getSharedPreferences(androidContext().packageName + ".in-app-messages", Context.MODE_PRIVATE),
        )
    }
    factory { GetInAppMessageUseCase(get()) }
}
