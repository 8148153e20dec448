package io.brasarel.promotions.domain.di

import org.koin.dsl.module

/**
 * Promoted chats reach the feed through the content repository; this module binds nothing more.
 */
val promotionsDomainModule = module { }
