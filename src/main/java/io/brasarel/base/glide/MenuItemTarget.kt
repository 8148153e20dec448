/*
 * A Glide target that puts the loaded drawable, sized getDpI(24) by getDpI(24), into a menu item's
 * icon, and sets the possibly null placeholder when the load is cleared.
 */
package io.brasarel.base.glide

import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.kit.base.getDpI

class MenuItemTarget(
    private val item: MenuItem
) : CustomTarget<Drawable>(
    getDpI(24),
    getDpI(24),
) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        item.icon = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        item.icon = placeholder
    }
}
