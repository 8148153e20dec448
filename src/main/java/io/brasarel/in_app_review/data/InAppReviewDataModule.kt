/*
 * Registers a single review repository backed by a private preferences file named after the
 * package, plus the configuration from get().
 */
package io.brasarel.in_app_review.data

import android.content.Context
import io.brasarel.in_app_review.domain.InAppReviewRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val inAppReviewDataModule = module {
    single<InAppReviewRepository> {
        InAppReviewRepositoryImpl(
            androidContext().getSharedPreferences(androidContext().packageName + ".in-app-review", Context.MODE_PRIVATE),
            get(),
        )
    }
}
