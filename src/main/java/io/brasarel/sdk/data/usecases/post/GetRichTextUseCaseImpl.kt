/*
 * Streams a post's rich text as a cold flow. Each collection emits a loading state, then any
 * locally stored copy, then the result of a remote fetch. A successful fetch overwrites the local
 * copy.
 */
package io.brasarel.sdk.data.usecases.post

import io.brasarel.sdk.DataResponse
import io.brasarel.sdk.data.api.remotes.rich_text.RichTextRemote
import io.brasarel.sdk.data.db.local.RichTextLocal
import io.brasarel.sdk.domain.entity.RichText
import io.brasarel.sdk.domain.usecases.posts.GetRichTextUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRichTextUseCaseImpl(
    private val remote: RichTextRemote, private val local: RichTextLocal
) : GetRichTextUseCase {

    sealed class Errors : Throwable() {
        class NetworkError : Errors()
    }

    override fun invoke(
        storyId: Long,
        postId: Long,
    ): Flow<DataResponse<RichText, Errors>> = flow {
        emit(DataResponse.loading())

        local.get(postId)?.also {
            // The true flag marks this value as the stored copy. The fresh remote value below is
            // emitted with false.
            emit(DataResponse.success(it, true))
        }

        remote.getRichTextContent(
            storyId, postId
        ).onSuccess {
            // The content is saved before it is emitted, so the store already holds it when
            // collectors receive it.
            local.save(it)
            emit(DataResponse.success(it, false))
        }.onFailure {
            // Any cached success emitted earlier stays in place. The failure's cause is replaced
            // by NetworkError.
            emit(DataResponse.failure(Errors.NetworkError()))
        }
    }
}
