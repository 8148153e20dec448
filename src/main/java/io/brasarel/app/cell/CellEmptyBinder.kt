/*
 * Binder that accepts all bind arguments and leaves the view unchanged.
 */
package io.brasarel.app.cell

import androidx.viewbinding.ViewBinding

internal object CellEmptyBinder : (ViewBinding, CellVH, Any?, Int, List<*>?) -> Unit {
    override fun invoke(biding: ViewBinding, vh: CellVH, obj: Any?, position: Int, payloads: List<*>?) {
    }
}
