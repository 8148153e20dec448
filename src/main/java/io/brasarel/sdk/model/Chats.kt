package io.brasarel.sdk.model

class Chats {
    /** A user's access to a chat, as the chat service sends it ("admin", "rw", "r", "banned"). */
    enum class Access { Banned, Reader, Writer, Admin, None }
}
