package io.brasarel.sdk.domain.entity

/**
 * The user's role in a channel. Unknown stands for a role the app does not know.
 */
enum class Role {
    Admin, Editor, EditorLimited, StaffAccess, Reader, Unknown
}
