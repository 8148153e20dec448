/*
 * Lists the role values read from JSON, where Jackson matches each lowercase, hyphenated wire
 * string to its enum constant.
 */
package io.brasarel.sdk.data.api.beans.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class Role {
    @JsonProperty("admin")
    Admin,
    @JsonProperty("editor")
    Editor,
    @JsonProperty("editor-limited")
    EditorLimited,
    @JsonProperty("staff-access")
    StaffAccess,
    @JsonProperty("reader")
    Reader,
}
