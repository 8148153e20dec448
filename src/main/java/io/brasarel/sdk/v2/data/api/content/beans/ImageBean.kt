/*
 * Gson bean for an image on stories and pins, with its size, rights and URLs.
 */
package io.brasarel.sdk.v2.data.api.content.beans

data class ImageBean(
    val id: Long,
    val height: Int?,
    val width: Int?,
    val rightholder: String?,
    val status: String?,
    val statusCopyright: String?,
    val thumb: String?,
    val url: String?,
)
