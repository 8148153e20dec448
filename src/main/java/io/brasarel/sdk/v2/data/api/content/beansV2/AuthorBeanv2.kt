package io.brasarel.sdk.v2.data.api.content.beansV2

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import io.brasarel.sdk.v2.data.api.content.beansV2.media.ImageBean

/**
 * A post author (Jackson); authors of type "api" read as null.
 */
@JsonDeserialize(using = AuthorBeanv2Deserialiser::class)
data class AuthorBeanv2(val id: Long, val name: String, val email: String, val image: ImageBean?)
