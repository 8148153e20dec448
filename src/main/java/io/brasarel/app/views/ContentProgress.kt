package io.brasarel.app.views

/**
 * A view that shows how far a page has loaded.
 */
interface ContentProgress {
    fun setMax(max: Float)

    fun setProgress(progress: Float)
}
