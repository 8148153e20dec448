/*
 * Loads a message by id from the messaging DAO and maps it to a domain Message, or null when none
 * is found.
 */
package io.brasarel.sdk.data.usecases

import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.domain.entity.Message
import io.brasarel.sdk.domain.usecases.chat.GetMessageById

class GetMessageByIdImpl(
    private val db: AppDatabase

): GetMessageById {

    override suspend operator fun invoke(id: Long): Message? {
        return db.messagingDao().getMessageById(id)?.toMessage()
    }
}
