/*
 * Maps a comment abuse report to its request bean and checks the wire form. Null channel fields
 * become empty strings, numeric ids become decimal strings, and the reporter and reason map to
 * their bean counterparts. The JSON written as the base bean type names the report's kind.
 */
package io.brasarel.abuse_reports.data.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.CommentAbuseReport
import io.brasarel.abuse_reports.domain.entity.ReporterInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelMapperTest {

    @Test
    fun commentReportSendsTheCommentsOwnIdsAsStrings() {
        val report = CommentAbuseReport(
            channelId = null, channelName = null, storyId = 3, storyName = "Story", postId = 30,
            postType = "Text post", postTitle = "Title", commentId = 300, commentText = "rude",
            commentAuthorId = 77, commentAuthorName = "Troll", reportedBy = ReporterInfo(5, "me@x.test", "Me"),
            reason = AbuseReason.ScamOrFraud, reporterComment = "spam",
        )
        // The cast fails the test if a comment report maps to some other bean class.
        val bean = ModelMapper.toBean(report) as CommentAbuseReportBean
        assertEquals("", bean.channelId)
        assertEquals("", bean.channelName)
        assertEquals("3", bean.storyId)
        assertEquals("30", bean.postId)
        assertEquals("300", bean.commentId)
        assertEquals("77", bean.commentAuthorId)
        assertEquals(ReporterInfoBean("5", "me@x.test", "Me"), bean.reportedBy)
        assertEquals(AbuseReasonBean.ScamOrFraud, bean.reason)

        // The JSON is written through the base type's writer rather than the bean's own class, and
        // it must still carry the "type":"comment" field. The JSON is also the failure message.
        val json = ObjectMapper().registerKotlinModule().writerFor(AbuseReportBean::class.java).writeValueAsString(bean)
        assertTrue(json, json.contains("\"type\":\"comment\""))
    }
}
