/*
 * Wraps one page of notes, with its total count and limit as reported by the server.
 */
package io.brasarel.sdk.data.api.notes.notes

import com.fasterxml.jackson.annotation.JsonProperty

data class NotesResponse(
    @JsonProperty("count") val count: Int,
    @JsonProperty("limit") val limit: Int,
    @JsonProperty("data") val data: List<Notes>
)
