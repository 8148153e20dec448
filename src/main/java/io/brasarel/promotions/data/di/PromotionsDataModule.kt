package io.brasarel.promotions.data.di

import org.koin.dsl.module

/**
 * Promoted chats reach the feed through the content repository; this module binds nothing more.
 */
val promotionsDataModule = module { }
