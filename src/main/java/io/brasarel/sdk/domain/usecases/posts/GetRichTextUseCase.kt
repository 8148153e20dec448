/*
 * Contract for streaming a post's rich text by post and channel id, with errors typed by the
 * data-layer implementation.
 */
package io.brasarel.sdk.domain.usecases.posts

import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.data.usecases.post.GetRichTextUseCaseImpl
import io.brasarel.sdk.domain.entity.RichText
import kotlinx.coroutines.flow.Flow

interface GetRichTextUseCase {

    operator fun invoke(postId: Long, channelId: Long): Flow<DataResponse<RichText, GetRichTextUseCaseImpl.Errors>>

}
