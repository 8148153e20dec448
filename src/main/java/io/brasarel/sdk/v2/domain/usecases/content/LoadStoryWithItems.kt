/*
 * Holds the content repository as its sole, private dependency.
 */
package io.brasarel.sdk.v2.domain.usecases.content

import io.brasarel.sdk.v2.domain.repos.ContentRepository

class LoadStoryWithItems(private val repo: ContentRepository)
