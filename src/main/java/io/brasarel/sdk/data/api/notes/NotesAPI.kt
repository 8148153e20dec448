/*
 * Retrofit declaration of one suspend GET that returns a page of a channel's notifications as a
 * NotesResponse.
 */
package io.brasarel.sdk.data.api.notes

import io.brasarel.sdk.data.api.notes.notes.NotesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotesAPI {

    /**
     * A null offset makes Retrofit leave the offset query parameter out.
     */
    @GET("channels/{channel_id}/notifications")
    suspend fun getNotes(
        @Path("channel_id") channelId: Long,

        @Query("published") isPublished: Boolean,
        @Query("include_comments") includeComments: Boolean = true,
        @Query("offset") offset: Int? = 0,
    ): NotesResponse
}
