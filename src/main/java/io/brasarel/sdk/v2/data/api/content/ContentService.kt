/*
 * A suspending Retrofit call that lists channels as ChannelBeanV2 values.
 */
package io.brasarel.sdk.v2.data.api.content

import io.brasarel.sdk.v2.data.api.content.beansV2.ChannelBeanV2
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Content endpoints read with Jackson.
 */
interface ContentService {

    /**
     * Both flags are always sent as query parameters, whether true or false.
     */
    @GET("channels")
    suspend fun getChannels(
        @Query("read-only") readOnly: Boolean,
        @Query("unpublished") unpublished: Boolean,
    ): List<ChannelBeanV2>
}
