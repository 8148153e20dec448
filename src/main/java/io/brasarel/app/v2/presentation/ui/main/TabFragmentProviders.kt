/*
 * Each call builds and returns a new feed or stories fragment, typed as plain Fragment.
 */
package io.brasarel.app.v2.presentation.ui.main

import androidx.fragment.app.Fragment
import io.brasarel.app.ui.main.feed.FeedFragment
import io.brasarel.app.ui.main.stories.StoriesFragment

fun feedFragmentProvider(): Fragment = FeedFragment()

fun storiesFragmentProvider(): Fragment = StoriesFragment()
