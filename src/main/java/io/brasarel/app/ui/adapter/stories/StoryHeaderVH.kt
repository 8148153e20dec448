/*
 * Binds a story header. It loads the story image sized to its width and height, and sets the title
 * and subtitle. The image is hidden when absent, and the subtitle when null or blank.
 */
package io.brasarel.app.ui.adapter.stories

import android.view.View
import io.brasarel.app.databinding.ListItemStoryHeaderBinding
import io.brasarel.app.ui.adapter.NewsCell
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.stories.StoryTable

class StoryHeaderVH(
    private val binding: ListItemStoryHeaderBinding
) : NewsCell(binding) {

    override fun bind(data: Any?) {
        // Data of any other type returns early and leaves the views unchanged.
        if (data !is StoryTable) return

        binding.image.loadImage { url = data.image?.url }
        binding.image.dimensionRatio(
            width = data.image?.width,
            height = data.image?.height,
        )
        // Loading and sizing run before this. A null image gives a null URL and then hides the
        // view.
        binding.image.visibility = if (data.image != null) View.VISIBLE else View.GONE

        binding.title.text = data.title

        binding.subtitle.text = data.subtitle
        binding.subtitle.visibility = if (data.subtitle.isNotNullOrBlank()) View.VISIBLE else View.GONE
    }

}
