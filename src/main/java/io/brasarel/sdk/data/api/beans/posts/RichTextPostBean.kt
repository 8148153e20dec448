/*
 * Holds the fields of a post whose JSON type is "post", adding text, author, read time and image
 * to the shared PostBean fields, and ignoring unknown keys.
 */
package io.brasarel.sdk.data.api.beans.posts

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import io.brasarel.sdk.data.api.beans.media.ImageBean
import io.brasarel.sdk.data.api.beans.posts.common.PostBean

@JsonIgnoreProperties(ignoreUnknown = true)
class RichTextPostBean : PostBean() {
    @JsonProperty("abstract")
    var `abstract`: String? = null
    @JsonProperty("contentAuthor")
    var contentAuthor: String? = null
    @JsonProperty("contentReadTime")
    var contentReadTime: Int? = null
    @JsonProperty("image")
    var image: ImageBean? = null
    /**
     * The JSON key sourceName is read into the property source.
     */
    @JsonProperty("sourceName")
    var source: String? = null
    @JsonProperty("title")
    var title: String? = null
}
