/*
 * Fills an audio post card and gives its player view the data to play. `bind` sets the source,
 * headline, caption and long text, using translated fields when the translation is marked to show.
 * The preview image falls back to the audio thumbnail. It then builds an `AudioPlayer.Audio` from
 * the untranslated post. Clicks on read-more and on the preview open the post. The root view opens
 * it only when read-more ended up visible, so `bindLongText` must run before that check.
 */
package io.brasarel.app.ui.adapter.posts

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import io.brasarel.app.databinding.IncludeCardBarBinding
import io.brasarel.app.databinding.IncludeUserHeaderBinding
import io.brasarel.app.databinding.ListItemCardAudioBinding
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.ui.adapter.PostCell
import io.brasarel.app.ui.adapter.util.bindLongText
import io.brasarel.app.utils.DateFormatter
import io.brasarel.app.utils.clearHtmlFormatting
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.v2.ui.views.CommentsViews
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.PostTableMedia
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity

class AudioVH(
    private val binding: ListItemCardAudioBinding
) : PostCell(binding) {

    override val userHeader: IncludeUserHeaderBinding = binding.userView
    override val actions: IncludeCardBarBinding = binding.audioView.cardActions
    override val comments: CommentsViews = binding.audioView.commentsView

    override val rootTranslationBtn: TextView = binding.translate
    override val cardTranslationBtn: TextView = binding.audioView.translate

    @SuppressLint("SetTextI18n")
    override fun bind(
        post: PostTable,
        content: PostTableContent,
        reactions: ReactionsTable.Reactions,
        entity: TranslationEntity?
    ) {
        // Non-audio content returns at once and leaves the previous bind's views as they were.
        if (content !is PostTableContent.Audio) return
        val fields = entity?.fields?.takeIf { entity.show } as? TranslationEntity.Fields.Audio
        binding.source.text = content.source
        val showSource = content.source.isNotNullOrBlank()
        binding.source.isVisible = showSource

        binding.headline.text = fields?.headline ?: post.headline
        binding.headline.isVisible = (fields?.headline ?: post.headline).isNotNullOrBlank()

        val preview: PostTableMedia.Image? = content.preview
        val audio: PostTableMedia.Audio? = content.audio

        // The preview URL wins, and the audio thumbnail is the fallback. The size below falls back
        // field by field, so the width and height can come from different objects.
        val previewUrl = preview?.url ?: audio?.thumb

        binding.audioView.previewCopyright.text = "©" + preview?.holder
        binding.audioView.previewCopyright.isVisible = preview?.holder.isNotNullOrBlank()

        binding.audioView.preview.loadImage {
            url = previewUrl
        }
        binding.audioView.preview.isVisible = previewUrl.isNotNullOrBlank()
        binding.audioView.preview.dimensionRatio(
            ratioW = preview?.width ?: audio?.width,
            ratioH = preview?.height ?: audio?.height
        )

        binding.audioView.caption.text = fields?.caption ?: content.caption
        binding.audioView.caption.isVisible = (fields?.caption ?: content.caption).isNotNullOrBlank()

        // The read-more view is passed in here. The root click setup further down reads its
        // visibility, so this call must come first.
        binding.audioView.text.bindLongText(
            binding.audioView.readMoreAction,
            fields?.text ?: content.text,
            fields?.abstract ?: content.abstract
        )

        binding.audioView.postedTime.text = DateFormatter.formatCardDate(binding.root.context, post.updatedAt)
        // The date is shown only when the author header is not.
        binding.audioView.postedTime.isVisible = post.options.showAuthor.not()

        // The player gets the untranslated headline, and a caption with its HTML formatting
        // removed. With no audio, the URL is empty and the duration is 0.
        val audioData = AudioPlayer.Audio(
            id = post.id,
            headline = post.headline,
            caption = content.caption?.clearHtmlFormatting(),
            source = content.source,
            imageUrl = previewUrl,
            audioUrl = audio?.url ?: "",
            duration = audio?.duration ?: 0L
        )
        binding.audioView.playerAudio.audio = audioData

        val openPost = View.OnClickListener {
            delegate?.onPostClick(it, post)
        }

        binding.audioView.readMoreAction.setOnClickListener(openPost)
        binding.audioView.preview.setOnClickListener(openPost)

        // Without read-more, the root listener is cleared so that a recycled view does not keep
        // the click handler from an earlier post.
        val shouldOpenPost = binding.audioView.readMoreAction.isVisible

        if (shouldOpenPost) {
            binding.root.setOnClickListener(openPost)
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
