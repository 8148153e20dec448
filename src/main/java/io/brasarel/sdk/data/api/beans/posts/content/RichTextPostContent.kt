package io.brasarel.sdk.data.api.beans.posts.content

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * blocks is null, not empty, when the JSON key is missing.
 */
data class RichTextPostContent(
    @JsonProperty("blocks") val blocks: List<RichTextBlockBean>?
)
