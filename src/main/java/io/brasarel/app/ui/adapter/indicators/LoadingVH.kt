package io.brasarel.app.ui.adapter.indicators

import io.brasarel.app.databinding.ListItemFooterBinding
import io.brasarel.app.ui.adapter.NewsCell

/** The footer row shown while the next page loads; it shows its layout as it is. */
class LoadingVH(binding: ListItemFooterBinding) : NewsCell(binding) {
    override fun bind(value: Any?) = Unit
}
