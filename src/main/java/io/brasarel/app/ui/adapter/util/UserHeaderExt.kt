/*
 * Fills the author header of a post card with the avatar, the name, the story the post was posted
 * in and the formatted updated time. The whole header is hidden unless the post's options ask to
 * show the author.
 */
package io.brasarel.app.ui.adapter.util

import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import io.kit.base.glide.textImage
import io.brasarel.app.R
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.v2.presentation.ui.util.spanned
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.PostTable

fun IncludeUserHeaderBinding.bind(post: PostTable) {
    // A missing author gives a null url and a null thumb. The thumb is built from the author's
    // name.
    cardAuthorAvatar.loadImage { url = post.author?.image; thumb = post.author?.name?.textImage();options = RequestOptions().circleCrop() }
    cardAuthorName.text = post.author?.name
    cardAuthorPostedIn.text = root.context.spanned {
        appendRes(R.string.label_posted_in_header, "")
        appendText(post.story.name) { }
    }
        cardAuthorPostedTime.text =
        DateFormatter.formatCardDate(root.context, post.updatedAt)

    root.isVisible = post.options.showAuthor
}
