package io.brasarel.sdk

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import io.brasarel.app.BuildConfig
import io.brasarel.app.ConfigurationImpl
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.services.ForwardService
import io.brasarel.sdk.v2.domain.entities.UserEntity
import io.brasarel.sdk.v2.domain.repos.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The SDK's entry point for the app: its configuration, the signed-in user's state and the active
 * channel. The work is done by the repositories that Koin provides.
 */
object Brasarel : KoinComponent {

    /** The SDK's settings, taken from the app's configuration. */
    object Configuration {
        val api_host: String get() = ConfigurationImpl.apiHost
        val api_org: String? get() = null
        val app_id: String get() = context.packageName
        val app_ver: String get() = ConfigurationImpl.app.version
        /** The domain under which each channel's dashboard has its subdomain. */
        val domain: String get() = Uri.parse(api_host).host.orEmpty()
        val hasPinnedTag: Boolean get() = BuildConfig.TAB_PINNED_ENABLED
    }

    /**
     * isSignedIn: a session exists; isRegistered: it is a registered (not demo) user; canEdit: the
     * user may edit in at least one channel.
     */
    data class UserState(
        val isSignedIn: Boolean = false,
        val isRegistered: Boolean = false,
        val canEdit: Boolean = false,
        val channels: List<ChannelTable> = emptyList(),
    )

    val configuration = Configuration

    val context: Context get() = get()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val prefs get() = context.getSharedPreferences(context.packageName + ".brasarel", Context.MODE_PRIVATE)

    val userState: MutableStateFlow<UserState> by lazy {
        MutableStateFlow(
            UserState(prefs.getBoolean(SIGNED_IN, false), prefs.getBoolean(REGISTERED, false), prefs.getBoolean(CAN_EDIT, false))
        )
    }

    /** Applies the change to the user state and keeps its flags for the next start. */
    fun updateUserState(change: (UserState) -> UserState) {
        val state = change(userState.value)
        userState.value = state
        prefs.edit {
            putBoolean(SIGNED_IN, state.isSignedIn)
            putBoolean(REGISTERED, state.isRegistered)
            putBoolean(CAN_EDIT, state.canEdit)
        }
    }

    /** A session token is stored: the user signed in, registered or as a demo user. */
    suspend fun isLoggedIn(): Boolean = get<UserRepository>().isLoggedIn()

    val isUserRegistered: () -> Boolean = { userState.value.isRegistered }

    fun isUserDemo(): Boolean = userState.value.let { it.isSignedIn && !it.isRegistered }

    val isChatEnabled: Boolean get() = ConfigurationImpl.chat.isEnabled()

    /**
     * The channel whose content the app shows, -1 when none is chosen. Setting it also stores it
     * as the active channel of the database, which the screens observe.
     */
    var activeChannel: Long
        get() = prefs.getLong(ACTIVE_CHANNEL, -1L)
        set(value) {
            prefs.edit { putLong(ACTIVE_CHANNEL, value) }
            scope.launch { get<ContentRepository>().setActiveChannel(value) }
        }

    @JvmName("activeChannelId")
    fun getActiveChannel(): Long = activeChannel

    @JvmName("selectActiveChannel")
    fun setActiveChannel(channelId: Long) {
        activeChannel = channelId
    }

    /** The signed-in user's realtime chat. */
    val messaging: PubnubMessaging get() = get()

    val forwardService: ForwardService get() = get()

    /** The signed-in user's profile, null when nobody is signed in. */
    suspend fun getMe(): UserEntity? = get<UserRepository>().getMe()

    suspend fun getMeAsync(): UserEntity? = getMe()

    /**
     * The server no longer accepts the session: the user's data and the cached content are dropped
     * and the user state is reset, so the app returns to sign-in.
     */
    fun onSessionExpired() {
        updateUserState { UserState() }
        prefs.edit { remove(ACTIVE_CHANNEL) }
        scope.launch {
            get<UserRepository>().clear()
            get<ContentRepository>().db.clearAllTables()
        }
    }

    private const val ACTIVE_CHANNEL = "active_channel"
    private const val SIGNED_IN = "signed_in"
    private const val REGISTERED = "registered"
    private const val CAN_EDIT = "can_edit"
}
