package io.brasarel.sdk.domain.entity

import io.brasarel.sdk.data.types.ChatAccess

/**
 * A chat member with the member's access in that chat.
 */
data class Member(
    val id: Long,
    val name: String,
    val email: String,
    val avatar: String?,
    val deleted: Boolean,
    val access: ChatAccess,
)
