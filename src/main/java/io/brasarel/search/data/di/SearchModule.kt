/*
 * On each request Koin builds a new SearchPosts with a repository it injects.
 */
package io.brasarel.search.data.di

import io.brasarel.search.domain.use_cases.SearchPosts
import org.koin.dsl.module

val searchModule = module {
    factory { SearchPosts(get()) }
}
