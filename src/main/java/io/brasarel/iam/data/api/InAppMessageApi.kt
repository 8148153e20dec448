/*
 * Retrofit interface whose one suspend call fetches the whole list of in-app messages with a GET
 * to the in-app-messages path.
 */
package io.brasarel.iam.data.api

import retrofit2.http.GET

internal interface InAppMessageApi {

    @GET("in-app-messages")
    suspend fun getInAppMessages(): List<InAppMessageBean>
}
