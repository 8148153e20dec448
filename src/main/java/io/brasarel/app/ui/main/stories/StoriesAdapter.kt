package io.brasarel.app.ui.main.stories

/** The stories tab's rows are those of the stories2 tab. */
typealias StoriesAdapter = io.brasarel.app.ui.main.stories2.Stories2Adapter
