/*
 * Registers with Koin the chat REST API, the chat repositories, the chat use cases, the messaging
 * client and the forward service. Each single is one shared instance for the life of the Koin
 * application, and each factory builds a new instance on every injection. Koin fills each get()
 * from the type the constructor expects at that position.
 */
package io.brasarel.sdk.data.di

import io.brasarel.sdk.chat.data.api.ChatRemote
import io.brasarel.sdk.data.api.ChatApi
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.repo.MembersRepositoryImpl
import io.brasarel.sdk.data.usecases.GetChatFlowByIdImpl
import io.brasarel.sdk.data.usecases.GetMessageByIdImpl
import io.brasarel.sdk.data.usecases.chat.JoinToChatImpl
import io.brasarel.sdk.domain.usecases.chat.GetChatFlowById
import io.brasarel.sdk.domain.usecases.chat.JoinToChat
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.messaging.apis.AttachmentService
import io.brasarel.sdk.messaging.apis.BrasarelChatApi
import io.brasarel.sdk.services.ForwardService
import org.koin.android.ext.koin.androidContext
import io.brasarel.sdk.data.usecases.chat.GetChatMemberFlowImpl
import io.brasarel.sdk.data.usecases.chat.GetFollowedChatsListFlowImpl
import io.brasarel.sdk.data.usecases.chat.GetFollowedChatsListFromRemoteImpl
import io.brasarel.sdk.domain.repo.MembersRepository
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFromRemote
import io.brasarel.sdk.domain.usecases.chat.GetMessageById
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.onClose
import org.koin.dsl.module
import retrofit2.Retrofit
import io.brasarel.sdk.chat.domain.repo.ChatRepository as IChatRepository

/**
 * Qualifier that picks a named Retrofit definition; only ChatApi is created from it, while the
 * messaging services use the unnamed Retrofit.
 */
private val JacksonRetrofit = StringQualifier("retrofit_jackson")

/** The chat REST API, the chat repositories and the chat use cases the screens inject. */
val chatModule: Module = module {
    // The API proxy is created once and shared, because this is a single.
    single<ChatApi> { get<Retrofit>(JacksonRetrofit).create(ChatApi::class.java) }
    single<ChatRemote> { ChatRemote(get()) }
    single<ChatRepository> { ChatRepository(get(), get(), get()) }
    // The domain interface resolves to the same ChatRepository instance, so both types share one
    // object and its state.
    single<IChatRepository> { get<ChatRepository>() }
    single<MembersRepository> { MembersRepositoryImpl(get(), get(), get()) }

    // Use cases are factories, so each injection gets its own new instance.
    factory<GetFollowedChatsListFlow> { GetFollowedChatsListFlowImpl(get()) }
    factory<GetFollowedChatsListFromRemote> { GetFollowedChatsListFromRemoteImpl(get(), get()) }
    factory<GetChatMemberFlow> { GetChatMemberFlowImpl(get(), get()) }
    factory<GetMessageById> { GetMessageByIdImpl(get()) }
    factory<GetChatFlowById> { GetChatFlowByIdImpl(get(), get()) }
    factory<JoinToChat> { JoinToChatImpl(get()) }

    // AttachmentService and BrasarelChatApi come from the unnamed Retrofit; runCatching in onClose
    // keeps a failing destroy from throwing out of the Koin close.
    single<PubnubMessaging> {
        PubnubMessaging(
            androidContext(), get(), get(), get(), get(),
            get<Retrofit>().create(AttachmentService::class.java),
            get<Retrofit>().create(BrasarelChatApi::class.java),
        )
    } onClose { messaging -> runCatching { messaging?.mPubNub?.destroy() } } // the connection goes with the Koin that made it
    // One ForwardService is shared across the Koin application.
    single<ForwardService> { ForwardService() }
}
