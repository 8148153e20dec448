/*
 * Copies a chat entity with pushEnabled set to the stored flag; null stays null.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.data.db.tables.ChatEntity

internal class PushNotificationToggle(private val enabled: Boolean) : (ChatEntity?) -> ChatEntity? {
    override fun invoke(entity: ChatEntity?): ChatEntity? = entity?.copy(pushEnabled = enabled)
}
