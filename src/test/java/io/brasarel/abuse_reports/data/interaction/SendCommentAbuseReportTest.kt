/*
 * Runs the comment report use case in the session test environment, with a user signed in and
 * channel 1's content loaded. The report repository is swapped for one that only records what it
 * receives. The report the use case builds must carry the comment's text and author, its post,
 * story and channel, and the signed-in reporter.
 */
package io.brasarel.abuse_reports.data.interaction

import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.domain.entity.AbuseReport
import io.brasarel.abuse_reports.domain.entity.CommentAbuseReport
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.SessionTestEnv
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SendCommentAbuseReportTest {

    @Before
    fun start() = SessionTestEnv.start()

    @After
    fun stop() = SessionTestEnv.stop()

    @Test
    fun theReportNamesTheCommentItsPostAndStory() = runBlocking(Dispatchers.IO) {
        val content = get<ContentRepository>(ContentRepository::class.java)
        SignInOld(content.db, get(io.brasarel.sdk.v2.domain.repos.UserRepository::class.java),
            get(io.brasarel.sdk.v2.domain.usecases.FirebaseRepository::class.java), content,
        )(SignInOld.Method.Email("ann@brasarel.example", "ann-pass-1"))
        // Channel 1's content is loaded before the report is built, and the channel id asserted
        // below is 1.
        content.refresh(1)

        val sent = mutableListOf<AbuseReport>()
        val reports = object : ReportAbuseRepository {
            override suspend fun sendReport(report: AbuseReport) {
                sent += report
            }
        }
        // Reports comment 203 with null as the second argument and "rude" as the reporter's
        // comment. With that null, the reason comes out as SomethingElse.
        SendCommentAbuseReportImpl(get(io.brasarel.sdk.data.comments.CommentsCache::class.java),
            get(io.brasarel.sdk.data.repo.PostRepository::class.java), reports, content,
        )(203, null, "rude")

        // single() fails unless exactly one report was sent.
        val report = sent.single() as CommentAbuseReport
        assertEquals(203L, report.commentId)
        assertEquals("Good summary.", report.commentText)
        assertEquals(3L, report.commentAuthorId)
        assertEquals(103L, report.postId)
        assertEquals(1L, report.storyId)
        assertEquals(1L, report.channelId)
        // The reporter is the user signed in above, whose id is 1.
        assertEquals(1L, report.reportedBy!!.id)
        assertEquals(AbuseReason.SomethingElse, report.reason)
    }
}
