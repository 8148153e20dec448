/*
 * Declares two Koin modules that wire the SDK's data layer. Retrofit API interfaces are built from
 * the Retrofit bound under the JacksonRetrofit qualifier and then wrapped by remote classes. Local
 * stores share the one AppDatabase, and repositories and use cases are composed from these. A
 * single entry is created once on first request and shared, while a factory entry yields a new
 * instance per injection. Every dependency fetched with get() must be bound in some loaded module,
 * or resolution fails when it is first requested.
 */
package io.brasarel.sdk.data

import io.brasarel.sdk.data.api.ContentApi
import io.brasarel.sdk.data.api.PostSearchApi
import io.brasarel.sdk.data.api.PostSearchRemote
import io.brasarel.sdk.data.api.auth.AuthAPI
import io.brasarel.sdk.data.api.auth.AuthRemote
import io.brasarel.sdk.data.api.channels.ChannelsRemote
import io.brasarel.sdk.data.api.notes.NotesAPI
import io.brasarel.sdk.data.api.notes.NotesRemotes
import io.brasarel.sdk.data.api.posts.PostsApi
import io.brasarel.sdk.data.api.posts.PostsRemote
import io.brasarel.sdk.data.api.remotes.rich_text.RichTextRemote
import io.brasarel.sdk.data.comments.CommentsCache
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.local.RichTextLocal
import io.brasarel.sdk.data.db.notes.NotesLocal
import io.brasarel.sdk.data.repo.ChannelRepositoryIml
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.data.repo.PostRepository
import io.brasarel.sdk.data.repo.PostRepositoryImpl
import io.brasarel.sdk.data.usecases.notes.GetNotes
import io.brasarel.sdk.data.usecases.post.GetRichTextUseCaseImpl
import io.brasarel.sdk.data.usecases.post.SetPostReadUseCaseImpl
import io.brasarel.sdk.domain.repo.ChannelsRepository
import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import io.brasarel.sdk.domain.usecases.posts.GetRichTextUseCase
import io.brasarel.sdk.domain.usecases.posts.SetPostReadUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Every API interface below resolves Retrofit through this qualifier, so an unqualified Retrofit
 * binding would not satisfy them.
 */
internal val JacksonRetrofit = StringQualifier("retrofit_jackson")

val dataModule = module {

    // androidContext() only works if Koin was started with an Android context.
    single<AppDatabase> { AppDatabase.create(androidContext()) }
    single<ContentApi> { get<Retrofit>(JacksonRetrofit).create(ContentApi::class.java) }
    single<AuthAPI> { get<Retrofit>(JacksonRetrofit).create(AuthAPI::class.java) }
    // An unqualified get() resolves by the constructor parameter's type, so each such type needs a
    // binding.
    single<AuthRemote> { AuthRemote(get()) }
    single<ChannelsRemote> { ChannelsRemote(get()) }

    //post Content Remote
    single<RichTextRemote> { RichTextRemote(api = get()) }

    single<RichTextLocal> { RichTextLocal(db = get()) }
    // Each injection builds a new use case, but the remote and local it receives are shared
    // singletons.
    factory<GetRichTextUseCase> {
        GetRichTextUseCaseImpl(
            remote = get(),
            local = get()
        )
    }

    factory<GetUserChannelsFlow> { GetUserChannelsFlow(get()) }
    single<ChannelsRepository> { ChannelRepositoryIml(db = get()) }


    single<NotesAPI> { get<Retrofit>(JacksonRetrofit).create(NotesAPI::class.java) }
    single<NotesRemotes> { NotesRemotes(api = get()) }
    factory<GetNotes> { GetNotes(get()) }
    // NotesLocal receives the DAO pulled from the shared database rather than the database itself.
    single<NotesLocal> { NotesLocal(notesDao = get<AppDatabase>().notesDao()) }

    // posts remote
    single<PostsApi> { get<Retrofit>(JacksonRetrofit).create(PostsApi::class.java) }
    // The config argument must also be bound in a loaded module.
    single<PostsRemote> { PostsRemote(api = get(), config = get()) }
    single<CommentsCache> { CommentsCache(get()) }
    factory<SetPostReadUseCase> { SetPostReadUseCaseImpl(db = get()) }

}

val postModule = module {
    single<PostSearchApi> { get<Retrofit>(JacksonRetrofit).create(PostSearchApi::class.java) }
    single<PostSearchRemote> { PostSearchRemote(get()) }
    // All five arguments are resolved by type in constructor order.
    single<ContentRepository> { ContentRepository(get(), get(), get(), get(), get()) }
    single<PostRepository> { PostRepositoryImpl(get()) }
}
