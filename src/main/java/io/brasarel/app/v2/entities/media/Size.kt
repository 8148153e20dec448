/*
 * Holds nullable dimensions; a missing one reads as -1, so ratio can turn negative.
 */
package io.brasarel.app.v2.entities.media

data class Size(
    private val _width: Int?,
    private val _height: Int?,
) {
    val width: Int
        get() = _width ?: -1
    val height: Int
        get() = _height ?: -1
    val ratio: Float
        get() = width.toFloat() / height
}
