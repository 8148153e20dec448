package io.brasarel.app.ui.main.stories

/** The stories tab shows the same list as the stories2 tab. */
typealias StoriesViewModel = io.brasarel.app.ui.main.stories2.Stories2ViewModel
