/*
 * Registers one ReportsStorage for the whole app, and builds the view model from the dialog's
 * arguments, passed as a parameter, plus the storage and both use cases.
 */
package io.brasarel.abuse_reports.ui.di

import io.brasarel.abuse_reports.ui.AbuseReportDialogArgs
import io.brasarel.abuse_reports.ui.AbuseReportViewModel
import io.brasarel.abuse_reports.ui.ReportsStorage
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val abuseReportUIModule = module {
    single { ReportsStorage(androidContext()) }
    viewModel { (args: AbuseReportDialogArgs) -> AbuseReportViewModel(args, get(), get(), get()) }
}
