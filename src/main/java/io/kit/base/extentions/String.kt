/*
 * Longer strings keep maxLength - 4 characters plus "...", so a maxLength of 10 gives 9
 * characters.
 */
package io.kit.base.extentions

fun String.trimTo(maxLength: Int): String {
    return if (length<=maxLength) this
    else take(maxLength - 4) + "..."
}
