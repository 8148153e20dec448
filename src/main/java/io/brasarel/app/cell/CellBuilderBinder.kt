/*
 * Binder function that ignores its binding, holder, item, position and payloads and does nothing.
 */
package io.brasarel.app.cell

import androidx.viewbinding.ViewBinding

internal object CellBuilderBinder : (ViewBinding, CellVH, Any?, Int, List<*>?) -> Unit {
    override operator fun invoke(
        biding: ViewBinding, vh: CellVH, obj: Any?, position: Int, payloads: List<*>?
    ) {
    }

}
