/*
 * Finds the elements of one list that have no match in another, keeping their order and
 * duplicates.
 */
package io.brasarel.sdk.util

infix fun <E> List<E>.missing(other: List<E>): List<E> {
    val missing = mutableListOf<E>()
    for (item in this) {
        if (!other.contains(item)) {
            missing.add(item)
        }
    }
    return missing
}

/**
 * Matching uses block(item, candidate) instead of equals.
 */
inline fun <E> List<E>.missingIn(other: List<E>, block: (E, E) -> Boolean): List<E> {
    val missing = mutableListOf<E>()
    for (item in this) {
        if (other.firstOrNull { block(item, it) } == null) {
            missing.add(item)
        }
    }
    return missing
}
