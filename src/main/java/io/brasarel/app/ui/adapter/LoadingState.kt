package io.brasarel.app.ui.adapter

/** The list item that stands for the page that is loading at the end of a list. */
object LoadingState
