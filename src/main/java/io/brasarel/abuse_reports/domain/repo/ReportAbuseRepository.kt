/*
 * Takes a finished domain report and sends it on, suspending meanwhile.
 */
package io.brasarel.abuse_reports.domain.repo

import io.brasarel.abuse_reports.domain.entity.AbuseReport

interface ReportAbuseRepository {
    suspend fun sendReport(report: AbuseReport)
}
