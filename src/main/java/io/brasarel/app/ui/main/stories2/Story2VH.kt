/*
 * Binds one StoryTable row into a list-item layout, setting title and subtitle text and an image
 * view sized from the story image's width and height. The image is loaded centered inside its
 * view.
 */
package io.brasarel.app.ui.main.stories2

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import io.brasarel.app.databinding.ListItemStoryBinding
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.stories.StoryTable

class Story2VH(private val binding: ListItemStoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(story: StoryTable) {
        binding.apply {
            storyTitle.text = story.title
            storySubtitle.text = story.subtitle
            // A blank or whitespace-only subtitle hides its view, so no empty line shows.
            storySubtitle.isVisible = story.subtitle.isNotBlank()
            storyImage.dimensionRatio(story.image?.width, story.image?.height)
            storyImage.isVisible = story.image != null
            storyImage.loadImage {
                url = story.image?.url
                options = RequestOptions().centerInside()
            }
        }
    }
}
