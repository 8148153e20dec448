package io.brasarel.sdk.v2.data.entities.user

/**
 * The account settings part of a sign-in response.
 */
interface IUserSettingsData
