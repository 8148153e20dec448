package io.brasarel.sdk.v2.data.entities.user

/**
 * The session part of a sign-in response.
 */
interface IAuthData {
    val token: String?
}
