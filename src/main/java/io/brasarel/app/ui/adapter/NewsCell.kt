/*
 * Base holder for feed cards: subclasses bind an untyped value, may carry a click delegate, and
 * may save and restore inner scroll state, which defaults to none.
 */
package io.brasarel.app.ui.adapter

import android.os.Parcelable

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class NewsCell(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    var delegate: NewsAdapter.CardClickDelegate? = null

    abstract fun bind(value: Any?)

    open fun saveScrollPosition(): Parcelable? {
        return null
    }

    open fun restoreScrollPosition(parcelable: Parcelable?) {
    }
}
