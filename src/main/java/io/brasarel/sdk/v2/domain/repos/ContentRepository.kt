package io.brasarel.sdk.v2.domain.repos

/**
 * The content repository of the v2 use cases is the sdk's one.
 */
typealias ContentRepository = io.brasarel.sdk.data.repo.ContentRepository
