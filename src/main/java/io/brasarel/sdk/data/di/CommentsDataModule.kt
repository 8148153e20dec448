/*
 * Registers the comments feature with Koin. It creates one shared CommentsApi from the Retrofit
 * instance under the Jackson qualifier, and one CommentsRemote. Use cases are factories, so each
 * injection builds a new object.
 */
package io.brasarel.sdk.data.di

import io.brasarel.sdk.data.api.comments.CommentsApi
import io.brasarel.sdk.data.api.comments.CommentsRemote
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.GetCommentDraft
import io.brasarel.sdk.data.usecases.comments.LikeComment
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.data.usecases.comments.SaveCommentDraft
import io.brasarel.sdk.data.usecases.comments.UpdateComment
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Resolving CommentsApi fails at runtime unless a Retrofit is registered under this exact
 * qualifier string.
 */
private val JacksonRetrofit = StringQualifier("retrofit_jackson")

val commentsDataModule: Module = module {
    // Comments API
    single<CommentsApi> { get<Retrofit>(JacksonRetrofit).create(CommentsApi::class.java) }
    single<CommentsRemote> { CommentsRemote(get()) }

    // Comments use cases
    factory<LoadComments> { LoadComments(get(), get(), get()) }
    factory<PostComment> { PostComment(get(), get()) }
    factory<UpdateComment> { UpdateComment(get()) }
    factory<DeleteComment> { DeleteComment(get(), get()) }
    factory<LikeComment> { LikeComment(get()) }
    factory<SaveCommentDraft> { SaveCommentDraft(get()) }
    factory<GetCommentDraft> { GetCommentDraft(get()) }
}
