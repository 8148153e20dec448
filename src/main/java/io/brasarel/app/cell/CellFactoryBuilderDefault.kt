/*
 * Fallback factory that always throws NotImplementedError, so a default builder must be supplied.
 */
package io.brasarel.app.cell

internal object CellFactoryBuilderDefault : () -> Nothing {
    override operator fun invoke() = throw NotImplementedError(
        "default{ } is requred to for pagging adapter with null objects"
    )
}
