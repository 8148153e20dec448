package io.brasarel.abuse_reports.data.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The abuse reports server, at Configuration.abuseReports.host.
 */
interface ReportAbuseApi {

    @POST("reports")
    suspend fun sendReport(@Body report: AbuseReportBean)
}
