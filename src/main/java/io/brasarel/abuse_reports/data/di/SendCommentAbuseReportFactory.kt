/*
 * Koin factory that builds SendCommentAbuseReportImpl. It pulls the comments cache, post
 * repository, abuse-report repository and content repository from the given scope, in the
 * constructor's order, and ignores the parameters holder.
 */
package io.brasarel.abuse_reports.data.di

import io.brasarel.abuse_reports.data.interaction.SendCommentAbuseReportImpl
import io.brasarel.abuse_reports.domain.repo.ReportAbuseRepository
import io.brasarel.abuse_reports.domain.usecase.SendCommentAbuseReport
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.data.repo.PostRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendCommentAbuseReportFactory : (Scope, ParametersHolder) -> SendCommentAbuseReport {
    /**
     * The dependencies are looked up again on each call, so whether they are shared depends on how
     * they are registered in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendCommentAbuseReport =
        SendCommentAbuseReportImpl(
            scope.get<CommentsCache>(),
            scope.get<PostRepository>(),
            scope.get<ReportAbuseRepository>(),
            scope.get<ContentRepository>(),
        )
}
