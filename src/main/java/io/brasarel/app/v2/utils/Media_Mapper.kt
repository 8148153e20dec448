/*
 * Converts the SDK's image, video and audio entities into the app's media models; videos and audio
 * keep only their id and url.
 */
package io.brasarel.app.v2.utils

import io.brasarel.app.v2.entities.media.Audio
import io.brasarel.app.v2.entities.media.Image
import io.brasarel.app.v2.entities.media.Size
import io.brasarel.app.v2.entities.media.Video
import io.brasarel.sdk.v2.domain.entities.AudioEntity
import io.brasarel.sdk.v2.domain.entities.ImageEntity
import io.brasarel.sdk.v2.domain.entities.VideoEntity

fun ImageEntity.toModel() = Image(
    id = id,
    url = url,
    thumb = thumb,
    size = Size(size.width, size.height),
    holder = copyright.holder,
)

fun VideoEntity.toModel() = Video(id = id, url = url)

fun AudioEntity.toModel() = Audio(id = id, url = url)
