package io.brasarel.sdk.v2.data.api.content.beans.posts

/**
 * A story item (Gson); PostBeanJsonAdapter reads it.
 */
interface IPostBean {
    val id: Long
    val type: String
}

data class PostBean(
    override val id: Long,
    override val type: String,
    val author: PostAuthorBean?,
) : IPostBean
