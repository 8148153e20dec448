package io.brasarel.app.v2.presentation.ui.users

import io.brasarel.app.common.AppViewModel
import io.brasarel.app.v2.entities.User
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.data.api.user.UserApi
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.usecases.chat.CreateP2PChatUseCase
import io.brasarel.sdk.v2.domain.usecases.user.GetMeBlocking
import org.koin.core.component.inject

class UsersViewModel : AppViewModel() {
    private val api: UserApi by inject()
    private val getMe: GetMeBlocking by inject()
    private val createP2PChat: CreateP2PChatUseCase by inject()

    /** The organisation's users matching [query] (the first page), the signed-in one marked isMe. */
    suspend fun users(query: String = ""): List<User> = invokeIO {
        val me = getMe()?.id
        api.searchUsers(query).map { UserEntity(it).toUser().apply { isMe = id == me } }
    }

    /** Opens a direct chat with [user] in the active channel; gives its id. */
    suspend fun createChat(user: User): Long = invokeIO { createP2PChat(Brasarel.activeChannel, user.id) }
}
