/*
 * Registers the data side in Koin. It has one shared repository over the API that ApiFactory
 * builds from an injected dependency, and a new instance of each sending use case on every
 * injection, the comment one through SendCommentAbuseReportFactory.
 */
package io.brasarel.abuse_reports.data.di

import io.brasarel.abuse_reports.data.api.ApiFactory
import io.brasarel.abuse_reports.data.interaction.SendChatAbuseReportImpl
import io.brasarel.abuse_reports.data.repo.ReportAbuseRepositoryImpl
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.abuse_reports.domain.usecase.SendChatAbuseReport
import io.brasarel.abuse_reports.domain.usecase.SendCommentAbuseReport
import org.koin.dsl.module

val abuseDataModule = module {
    single<ReportAbuseRepository> { ReportAbuseRepositoryImpl(ApiFactory.create(get())) }
    factory<SendCommentAbuseReport>(definition = SendCommentAbuseReportFactory)
    factory<SendChatAbuseReport> { SendChatAbuseReportImpl(get(), get(), get()) }
}
