/*
 * Exercises the chat layer through ChatTestEnv, which signs a user in on the stub server and
 * starts Koin with chatModule. Every use case and repository here is resolved from env.koin. The
 * tests cover the followed-chat list and its storage, a refresh that fails after
 * env.users.clear(), and joining and leaving as a second user. They also cover loading members by
 * id and a chat the user may not load. JUnit makes a new instance per test, so each test gets its
 * own env, closed in @After.
 */
package io.brasarel.sdk.chat

import io.brasarel.sdk.Status
import io.brasarel.sdk.data.repo.ChatRepository
import io.brasarel.sdk.data.types.ChatAccess
import io.brasarel.sdk.domain.entity.Chat
import io.brasarel.sdk.domain.repo.MembersRepository
import io.brasarel.sdk.domain.usecases.chat.GetChatMemberFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFlow
import io.brasarel.sdk.domain.usecases.chat.GetFollowedChatsListFromRemote
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    /**
     * Built with each test instance, so every test starts with a freshly reset server and empty
     * in-memory databases.
     */
    private val env = ChatTestEnv()

    @After
    fun close() = env.close()

    @Test
    fun followedChatsComeFromTheServerAndStayStored() = runBlocking {
        // first with a predicate skips LOADING emissions; data holds the chat list.
        val chats = env.koin.get<GetFollowedChatsListFlow>()(Unit).first { it.status == Status.SUCCESS }.data!!
        // Compared as a set, so the order of the chats is not checked.
        assertEquals(setOf(401L, 402L, 403L, 404L), chats.map { it.id }.toSet())
        val newsroom = chats.single { it.id == 401L }
        assertEquals(Chat.Type.Group, newsroom.type)
        assertEquals(Chat.AccessType.PublicWrite, newsroom.accessType)
        assertEquals(Chat.Access.Admin, newsroom.access)
        assertEquals(Chat.Type.Direct, chats.single { it.id == 402L }.type)
        // The stored chat is expected to equal the emitted one, so the flow wrote its result into
        // ChatRepository's store.
        assertEquals(newsroom, env.koin.get<ChatRepository>().getChatById(401L))

        // For argument 2L the remote call emits LOADING, then SUCCESS with an empty list.
        val other = env.koin.get<GetFollowedChatsListFromRemote>()(2L).toList()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), other.map { it.status })
        assertEquals(emptyList<Chat>(), other.last().data)
    }

    @Test
    fun aFailedRefreshKeepsTheStoredChatsWithTheError() = runBlocking {
        val flow = env.koin.get<GetFollowedChatsListFlow>()
        flow(Unit).first { it.status == Status.SUCCESS }
        // With the users repository cleared, the next refresh is expected to emit ERROR while
        // still carrying the four stored chats.
        env.users.clear()
        val failed = flow(Unit).first { it.status == Status.ERROR }
        assertEquals(4, failed.data!!.size)
    }

    @Test
    fun joinAndLeaveChangeTheFollowedChats() = runBlocking {
        // The default env is closed before a second is made for another user.
        env.close()
        // This user starts out following only chat 401.
        val ben = ChatTestEnv("ben@brasarel.example", "ben-pass-2")
        try {
            val repo = ben.koin.get<ChatRepository>()
            // loadChats returns a pair whose first part is the chat list.
            assertEquals(listOf(401L), repo.loadChats().first.map { it.id })
            repo.joinChat(403L)
            // After joining, loading chat 403 reports Reader access.
            assertEquals(Chat.Access.Reader, repo.loadChatAndCache(1L, 403L).access)
            assertEquals(listOf(401L, 403L), repo.loadChats().first.map { it.id }.sorted())
            // Leaving also removes the chat from the store, so getChatById returns null
            // afterwards.
            repo.leaveChat(1L, 403L)
            assertEquals(listOf(401L), repo.loadChats().first.map { it.id })
            assertEquals(null, repo.getChatById(403L))
        } finally {
            // In finally, so this env's Koin and databases are closed even when an assertion
            // fails.
            ben.close()
        }
    }

    @Test
    fun membersByIdsAreStoredWithTheirAccess() = runBlocking {
        // Members 2 and 3 of chat 404 come back in the order asked, each with their access.
        val members = env.koin.get<MembersRepository>().loadMembers(env.me, 404L, listOf(2L, 3L))
        assertEquals(listOf("Ben Brook", "Cleo Crane"), members.map { it.name })
        assertEquals(listOf(ChatAccess.Banned, ChatAccess.Member), members.map { it.access })
        val stored = env.koin.get<GetChatMemberFlow>()(404L).first()
        // The stored set also holds member 1, who is Admin, so the flow returns every stored
        // member of chat 404, not only the two just loaded.
        assertEquals(setOf(1L, 2L, 3L), stored.map { it.id }.toSet())
        assertEquals(ChatAccess.Admin, stored.single { it.id == 1L }.access)
    }

    @Test
    fun aChatTheUserMayNotSeeFails() = runBlocking {
        // runCatching captures what the suspend call throws; an HttpException means the server
        // answered with a non-2xx status.
        val error = runCatching { env.koin.get<ChatRepository>().loadChatAndCache(1L, 999L) }.exceptionOrNull()
        assertTrue(error is HttpException)
    }
}
