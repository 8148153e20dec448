package io.brasarel.sdk.chat.domain.repo

/** The signed-in user's chats; data.repo.ChatRepository implements it. */
interface ChatRepository
