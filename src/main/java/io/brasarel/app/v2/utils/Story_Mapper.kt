/*
 * Copies a StoryEntityV2 field by field into the app's Story; preview and author are optional,
 * mapped only when present and left null otherwise.
 */
package io.brasarel.app.v2.utils

import io.brasarel.app.v2.entities.Story
import io.brasarel.app.v2.entities.toUser
import io.brasarel.sdk.v2.domain.entities.StoryEntityV2

fun StoryEntityV2.toModel() = Story(
    id = this.id,
    channelId = this.channelId,
    title = this.title,
    subtitle = this.subtitle,
    preview = this.preview?.toModel(),
    author = this.author?.toUser(),
    published = this.published,
    created = this.created,
    updated = this.updated,
    position = this.position,
    readOnly = this.readOnly,
    allowAccessToEditorLimited = this.allowAccessToEditorLimited,
)
