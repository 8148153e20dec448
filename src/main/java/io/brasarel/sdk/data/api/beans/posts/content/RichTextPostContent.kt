/*
 * Holds the rich-text block list of a post.
 */
package io.brasarel.sdk.data.api.beans.posts.content

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls

/**
 * Nulls.SKIP drops null entries inside the blocks array, though the list itself stays nullable.
 */
data class RichTextPostContent(
    @JsonSetter(contentNulls = Nulls.SKIP) @JsonProperty("blocks") val blocks: List<RichTextBlockBean>?
)
