/*
 * Holds the chat enums whose @JsonProperty names are the strings Jackson reads and writes for
 * them, so a constant can be renamed freely while its annotated string has to match what the
 * server sends.
 */
package io.brasarel.sdk.data.api

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The chat enums as the REST API writes them.
 */
object Types {
    object Chats {
        enum class Type {
            @JsonProperty("p2p")
            Direct,
            @JsonProperty("group")
            Group
        }

        /**
         * Uses the same wire names as MemberBean.Access.
         */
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

        enum class AccessType {
            @JsonProperty("publicRead")
            PublicRead,
            @JsonProperty("publicWrite")
            PublicWrite,
            @JsonProperty("private")
            Private
        }
    }
}
