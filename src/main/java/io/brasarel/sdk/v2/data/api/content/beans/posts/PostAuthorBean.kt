/*
 * Gson bean for a post author; PostAuthorJsonAdapter gives null where the e-mail is missing.
 */
package io.brasarel.sdk.v2.data.api.content.beans.posts

data class PostAuthorBean(val id: Long, val name: String?, val email: String)
