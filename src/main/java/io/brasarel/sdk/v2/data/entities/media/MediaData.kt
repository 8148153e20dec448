/*
 * Video and audio data, each mapping one-to-one to its domain entity with the id and the nullable
 * url unchanged.
 */
package io.brasarel.sdk.v2.data.entities.media

import io.brasarel.sdk.v2.domain.entities.AudioEntity
import io.brasarel.sdk.v2.domain.entities.VideoEntity

data class VideoData(val id: Long, val url: String?) {
    fun toEntity() = VideoEntity(id, url)
}

data class AudioData(val id: Long, val url: String?) {
    fun toEntity() = AudioEntity(id, url)
}
