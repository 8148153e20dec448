/*
 * Checks UriDecorator.transformUrl with a fixed user callback. On the typeform form host, user_id
 * and user_name are filled from the callback while other parameters such as k keep their place. A
 * host that merely begins with typeform.com is left unchanged.
 */
package io.kit.base.web

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class UriDecoratorTest {
    private val user = object : UriDecorator.Callback {
        override suspend fun getUserId() = "42"
        override suspend fun getUserName() = "Ada"
        override suspend fun getUserEmail() = "ada@x.test"
        override suspend fun getUserAvatar() = "a.png"
        override suspend fun getFirebaseInstanseId() = "iid"
        override suspend fun getFirebaseToken() = "tok"
    }

    @Test
    fun surveyLinksGetTheUsersDetails() = runBlocking {
        // user_id=xxxx and an empty user_name are both expected to be replaced, and k=1 kept after
        // them.
        assertEquals(
            "https://form.typeform.com/to/x?user_id=42&user_name=Ada&k=1",
            UriDecorator.transformUrl("https://form.typeform.com/to/x?user_id=xxxx&user_name=&k=1", user)
        )
    }

    @Test
    fun otherHostsStayAsTheyAre() = runBlocking {
        // The host begins with typeform.com but belongs to another domain, and the test expects no
        // rewrite.
        val url = "https://typeform.com.other.test/to/x?user_id=xxxx"
        assertEquals(url, UriDecorator.transformUrl(url, user))
    }
}
