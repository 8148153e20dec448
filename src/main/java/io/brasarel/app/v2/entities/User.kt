/*
 * Holds a user's profile, with nested holders for social links and location whose fields default
 * to null, plus an optional role. Only id and isMe can be changed after creation.
 */
package io.brasarel.app.v2.entities

import io.brasarel.app.R

data class User(
    var id: Long,
    val name: String,
    val email: String,
    val avatar: String?,
    val bio: String? = "",
    val phone: String? = "",
    val department: String? = "",
    val position: String? = "",
    var isMe: Boolean = false,
    val links: Links = Links(),
    val location: Location = Location(),
    val role: Role? = null,
    val personality: String? = null
) {

    data class Links(
        val facebook: String? = null,
        val instagram: String? = null,
        val youtube: String? = null,
        val tiktok: String? = null,
        val twitter: String? = null,
        val snapchat: String? = null,
        val linkedin: String? = null
    )

    data class Location(
        val text: String? = null,
        val country: String? = null,
        val state: String? = null,
        val city: String? = null
    )

    enum class Role(val rawName: String, val resId: Int) {
        /**
         * The rawName text is what valueFrom matches, and resId names the string resource used as
         * the role's label.
         */
        Staff("staff-access", R.string.label_role_staff),
        Admin("admin", R.string.label_role_admin),
        Editor("editor", R.string.label_role_editor),
        EditorLimited("editor-limited", R.string.label_role_editor_limited),
        Reader("reader", R.string.label_role_reader);

        companion object {
            /**
             * Matching ignores case, so "ADMIN" gives Admin, while null or unmatched text such as
             * "owner" gives null.
             */
            fun valueFrom(text: String?): Role? = values().find { it.rawName.equals(text, true) }
        }
    }

}
