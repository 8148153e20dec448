/*
 * Takes the content and chat repositories as its only dependencies, and keeps both private.
 */
package io.brasarel.sdk.v2.domain.usecases

import io.brasarel.sdk.chat.domain.repo.ChatRepository
import io.brasarel.sdk.data.repo.ContentRepository

class GetForwardTargets(
    private val contentRepo: ContentRepository,
    private val chatRepo: ChatRepository,
)
