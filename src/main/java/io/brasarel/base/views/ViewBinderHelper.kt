package io.brasarel.base.views

/**
 * Keeps the open or closed state of recycled [SwipeRevealLayout] rows by the id of the item they
 * show, and can keep at most one row open.
 */
class ViewBinderHelper {
    private val opened = HashSet<String>()
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    /**
     * Shows [layout] for item [id], opened as that item was left.
     */
    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value === layout }
        layouts[id] = layout
        layout.onOpenChanged = null
        if (id in opened) layout.open(false) else layout.close(false)
        layout.onOpenChanged = { view, isOpen ->
            if (isOpen) {
                if (openOnlyOne) {
                    opened.clear()
                    layouts.filterValues { it !== view }.values.forEach { it.close(true) }
                }
                opened.add(id)
            } else {
                opened.remove(id)
            }
        }
    }
}
