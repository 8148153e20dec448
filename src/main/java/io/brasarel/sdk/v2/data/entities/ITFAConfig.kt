package io.brasarel.sdk.v2.data.entities

/**
 * The two-factor setup of an account, as UserApi.loadTFAConfig returns it.
 */
interface ITFAConfig
