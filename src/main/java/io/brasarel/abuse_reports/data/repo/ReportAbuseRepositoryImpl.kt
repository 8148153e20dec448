/*
 * Maps a domain report to its bean and posts it through the API.
 */
package io.brasarel.abuse_reports.data.repo

import io.brasarel.abuse_reports.data.api.ModelMapper
import io.brasarel.abuse_reports.data.api.ReportAbuseApi
import io.brasarel.abuse_reports.domain.entity.AbuseReport
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository

internal class ReportAbuseRepositoryImpl(private val api: ReportAbuseApi) : ReportAbuseRepository {

    override suspend fun sendReport(report: AbuseReport) {
        // When the mapper gives null, nothing is sent and the call returns normally.
        ModelMapper.toBean(report)?.let { api.sendReport(it) }
    }
}
