package io.brasarel.app.cell

/**
 * Cell matcher that never matches any object.
 */
internal object CellNeverMatch : (Any?, Int, (Any?) -> Boolean) -> Boolean {
    /**
     * Ignores the object, position and type predicate, and always returns false.
     */
    override fun invoke(obj: Any?, position: Int, type: (Any?) -> Boolean) = false
}
