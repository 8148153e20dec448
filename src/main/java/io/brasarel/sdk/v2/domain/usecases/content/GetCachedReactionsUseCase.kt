/*
 * Its single dependency is the content repository, held privately.
 */
package io.brasarel.sdk.v2.domain.usecases.content

import io.brasarel.sdk.v2.domain.repos.ContentRepository

class GetCachedReactionsUseCase(private val repo: ContentRepository)
