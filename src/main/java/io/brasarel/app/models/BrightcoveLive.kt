/*
 * Holds a live stream's source string and its title.
 */
package io.brasarel.app.models

data class BrightcoveLive(
    val source: String,
    val title: String,
)
