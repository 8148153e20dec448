/*
 * Checks the rules the content code rests on: MapperUtil's channel and translation mapping,
 * FeedRemoteMediator's offset paging, and how asError turns HTTP failures into the app's errors.
 * The mapping and error tests are plain calls with no server or database. The mediator test signs
 * in to the stub server and creates and closes its own database.
 */
package io.brasarel.sdk.data.repo

import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.LoadType
import androidx.test.core.app.ApplicationProvider
import io.brasarel.sdk.AuthPassodeRequired
import io.brasarel.sdk.AuthSessionExpired
import io.brasarel.sdk.R
import io.brasarel.sdk.TestApi
import io.brasarel.sdk.asError
import io.brasarel.sdk.data.api.beans.channels.ChannelBean
import io.brasarel.sdk.data.api.beans.translate.TranslateResponse
import io.brasarel.sdk.data.api.beans.translate.TranslationTarget
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.tables.channels.ChannelTabsEntity
import io.brasarel.sdk.data.db.tables.channels.ChannelTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import io.brasarel.sdk.data.repo.feed.FeedRemoteMediator
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

/** The rules the content jobs rest on: mapping, paging keys and error translation. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun channelMappingKeepsOnlyUsableTabsAndTheListOrder() {
        // Each tab carries two localised names, one of them with a null locale.
        fun tab(id: Int?, action: ChannelBean.AppTab.AppTabAction?) =
            ChannelBean.AppTab(id, action, "icon", listOf(ChannelBean.AppTab.LocalisedString(Locale.ENGLISH, "t"), ChannelBean.AppTab.LocalisedString(null, "x")))
        val bean = ChannelBean(4, "c", ChannelBean.Role.EditorLimited, null, null, null, null, null, null, null, null, null, null,
            listOf(ChannelBean.Story(9, "s", ChannelBean.Story.Status.Published, true, null)), null,
            listOf(tab(1, ChannelBean.AppTab.AppTabAction.Chats()), tab(null, ChannelBean.AppTab.AppTabAction.Feed()), tab(3, null)))
        // The second argument becomes the channel's order.
        val (channel, tabs) = MapperUtil.Channels.toDB(bean, 2)
        assertEquals(2, channel.order)
        assertEquals(ChannelTable.Role.EditorLimited, channel.role)
        // With no owner in the bean, the owner id comes out as -1.
        assertEquals(-1L, channel.owner.id)
        assertTrue(channel.canEdit())
        // Of the three tabs, the one with no id and the one with no action are dropped; the
        // remaining tab keeps its place.
        assertEquals(listOf(1), tabs.map { it.id })
        assertTrue(tabs.single().action is ChannelTabsEntity.Action.Chats)
        // The name with a null locale is dropped from the title map.
        assertEquals(mapOf(Locale.ENGLISH to "t"), tabs.single().title)
    }

    @Test
    fun translationsDropBlankTextsAndStartShown() {
        // The blank title " " and the empty caption "" both become null, while the caption list
        // keeps its length.
        val entity = MapperUtil.Translations.toDb(TranslateResponse(5, TranslationTarget.Card, "v3", "fr",
            TranslateResponse.Fields.Gallery(" ", "texte", null, listOf(TranslateResponse.Fields.Gallery.Caption(""), TranslateResponse.Fields.Gallery.Caption("a")))))
        // A freshly mapped translation starts with show set to true.
        assertEquals(TranslationEntity(5, TranslationEntity.Type.Card, "v3", "fr", true,
            TranslationEntity.Fields.Gallery(null, "texte", null, listOf(null, "a"))), entity)
    }

    @Test
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun feedMediatorAdvancesItsOffsetKeyUntilTheCount() = runBlocking {
        TestApi.signIn()
        val db = AppDatabase.create(ApplicationProvider.getApplicationContext())
        // Mediator for channel 1, writing into the test's own database.
        val mediator = FeedRemoteMediator(1, TestApi.api(), db)
        // PagingConfig(3) makes every load request three items.
        val state = PagingState<Int, io.brasarel.sdk.data.db.dto.PostEntity>(emptyList(), null, PagingConfig(3), 0)
        val ends = listOf(LoadType.REFRESH, LoadType.APPEND, LoadType.APPEND).map {
            (mediator.load(it, state) as RemoteMediator.MediatorResult.Success).endOfPaginationReached
        }
        // The first two loads report more data; the third reports the end.
        assertEquals(listOf(false, false, true), ends)
        // Three loads of three move the offset to 9, even though only 7 items were stored.
        assertEquals(9, db.feedDao().getLoadKey()!!.offset)
        assertEquals(7, db.feedDao().size())
        // Prepend never fetches and reports the end at once.
        assertTrue((mediator.load(LoadType.PREPEND, state) as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        mediator.load(LoadType.REFRESH, state)
        // A new refresh replaces the stored feed with its first page of 3.
        assertEquals(3, db.feedDao().size())
        db.close()
    }

    @Test
    fun httpErrorsBecomeTheAppsErrors() {
        // Wraps a Retrofit error response with the given status code and body.
        fun http(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody()))
        // A 502 with an empty body maps to the generic server error text.
        assertEquals(R.string.error_server_error, asError(http(502, ""))!!.description)
        // The JSON code field, not only the status, picks the error: Unauthorized means an expired
        // session and otp_required means a passcode is needed.
        assertTrue(asError(http(401, """{"code":"Unauthorized","message":"token invalid"}""")) is AuthSessionExpired)
        assertTrue(asError(http(403, """{"code":"otp_required","message":"code"}""")) is AuthPassodeRequired)
        assertEquals(R.string.brasarel_error_chat_access_denied,
            asError(http(403, """{"code":"Forbidden","message":"Chat access denied"}"""))!!.description)
        // An error code it does not know maps to null.
        assertNull(asError(http(401, """{"code":"auth/credentials-unknown","message":"Unknown"}""")))
        // a body that is no JSON object is an unknown error too
        assertNull(asError(http(404, "Not found")))
    }
}
