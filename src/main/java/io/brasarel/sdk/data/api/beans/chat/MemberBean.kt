/*
 * Carries one chat member as the members endpoint returns it, with an access level read from the
 * same strings as Types.Chats.Access, e.g. "r" becomes Reader.
 */
package io.brasarel.sdk.data.api.beans.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MemberBean(
    @JsonProperty("id") val id: Long,
    @JsonProperty("name") val name: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("avatar") val avatar: String?,
    @JsonProperty("deleted") val deleted: Boolean?,
    @JsonProperty("access") val access: Access?,
) {
    enum class Access {
        @JsonProperty("admin")
        Admin,
        @JsonProperty("rw")
        Member,
        @JsonProperty("r")
        Reader,
        @JsonProperty("banned")
        Banned,
        @JsonProperty("none")
        None
    }
}
