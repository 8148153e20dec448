package io.brasarel.app.ui.adapter.stories

import io.brasarel.app.databinding.ListItemStoryDividerBinding
import io.brasarel.app.ui.adapter.NewsCell

/** The space that separates the posts of one story from the next story's. */
class StoryDividerVH(binding: ListItemStoryDividerBinding) : NewsCell(binding) {
    override fun bind(value: Any?) = Unit
}
