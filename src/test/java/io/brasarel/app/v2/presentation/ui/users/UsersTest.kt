package io.brasarel.app.v2.presentation.ui.users

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.ui.start.SignInKoin
import io.brasarel.app.v2.presentation.ui.idleUntil
import io.brasarel.app.v2.presentation.ui.openInAppGraph
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.data.api.chat.ChatsApi
import io.brasarel.sdk.v2.domain.repos.UserRepository
import io.brasarel.sdk.v2.domain.usecases.chat.CreateP2PChatUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class UsersTest {

    private val chats get() = get<Retrofit>(Retrofit::class.java).create(ChatsApi::class.java)

    @Before
    fun start() {
        SignInKoin.start()
        loadKoinModules(module { factory { CreateP2PChatUseCase(chats, get()) } })
    }

    @After
    fun stop() = SignInKoin.stop()

    @Test
    fun aTappedUserGetsAP2PChatThatOpens() {
        runBlocking(Dispatchers.IO) {
            get<UserRepository>(UserRepository::class.java).signInWithEmail("ann@brasarel.example", "ann-pass-1", null)
        }
        Brasarel.activeChannel = 1
        val host = openInAppGraph(R.id.usersFragment, null)
        (host.navController.graph.findNode(R.id.nav_chat) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        val list = host.requireView().findViewById<RecyclerView>(R.id.usersList)
        idleUntil { list.childCount > 1 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.first { it.findViewById<TextView>(R.id.liUserName).text.startsWith("Ben") }.performClick()
        idleUntil { host.navController.currentDestination?.id == R.id.nav_chat }
        val chatId = host.navController.currentBackStackEntry!!.arguments!!.getLong("chatId")
        val chat = runBlocking(Dispatchers.IO) { chats.getChat(1, chatId) }
        assertEquals("p2p" to 2L, chat.type to chat.recipientId)
    }
}
