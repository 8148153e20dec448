package io.brasarel.sdk.model.sharing

/**
 * Where a draft is published: a story or a chat, by id; forbidChange keeps the user from picking
 * another one.
 */
data class Destination(val id: Long, val type: Type, val title: String? = null, val forbidChange: Boolean = false) {
    enum class Type { Story, Chat }
}
