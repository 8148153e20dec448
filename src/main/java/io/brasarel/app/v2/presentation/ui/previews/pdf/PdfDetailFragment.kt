/*
 * Shows the detail screen for a post whose content is a PDF: a toolbar, the article text, a
 * preview image, a link to the PDF and a bottom bar for reactions, comments and sharing. The view
 * model is created from the story, chat and item ids in the navigation arguments. onViewCreated
 * sets up the static parts first and then starts three collectors. Each post emission rebinds the
 * detail layout and its click handlers, while reaction and comment emissions update only the
 * bottom bar. The comment count is set both by the comments flow and by every post rebind, and the
 * latest call wins.
 */
package io.brasarel.app.v2.presentation.ui.previews.pdf

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.common.AppFragment
import io.brasarel.app.databinding.FragmentDetailPdfReviewBinding
import io.brasarel.app.utils.fill
import io.brasarel.app.utils.isNotNullOrBlank
import io.brasarel.app.utils.isTranslationEnabled
import io.brasarel.app.utils.visible
import io.brasarel.app.v2.presentation.navigation.Navigation
import io.brasarel.app.v2.presentation.navigation.showCardActionsPopup
import io.brasarel.app.v2.ui.views.showReactionsPopup
import io.brasarel.app.v2.utils.dimensionRatio
import io.brasarel.app.v2.utils.loadImage
import io.brasarel.app.views.UIStateHolder
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent
import io.brasarel.sdk.data.db.tables.ReactionsTable
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PdfDetailFragment : AppFragment(R.layout.fragment_detail_pdf_review), Navigation {

    private val binding: FragmentDetailPdfReviewBinding by viewBinding(
        FragmentDetailPdfReviewBinding::bind
    )
    private val args: PdfDetailFragmentArgs by navArgs()
    /**
     * Koin receives the three ids as parameters in this order when it first creates the view
     * model.
     */
    private val viewModel: PdfDetailViewModel by viewModel {
        parametersOf(
            args.storyId,
            args.chatId,
            args.itemId,
        )
    }

    /**
     * The toolbar title comes from args.title in setupUI, and this is also the title handed to the
     * PDF viewer.
     */
    override fun getScreenTitle(): String = binding.toolbar.title.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is set up before the collectors start, so the toolbar title is in place before
        // any handler reads it through getScreenTitle.
        setupUI()
        setupData()
    }

    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.title = args.title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.bottobBar.visible(args.showBottomBar)
        binding.bottobBar.setTheme(false)
    }

    private fun setupData() {
        // launchWhenStarted pauses collection while the view is below STARTED. collectLatest
        // cancels a handler that is still running when a newer value arrives. Each flow has its
        // own launch, so one slow flow never holds back the others.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.postWithTranslation.collectLatest { (post, translation) -> onPostLoaded(post, translation) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reactions.collectLatest { (reactions, available) -> onReactionsLoaded(reactions, available) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.comments.collectLatest { (available, count) -> onCommentsCountLoaded(available, count) }
        }
    }

    private fun onReactionsLoaded(reactionsTable: ReactionsTable, available: Boolean) {
        binding.bottobBar.setReaction(
            reactionsTable.reactions,
            available
        )
        // The listener is replaced on every reactions emission. A chosen reaction is posted with
        // the story and item ids from the arguments.
        binding.bottobBar.setOnReactionClick { anchor ->
            anchor.showReactionsPopup { reaction -> viewModel.postReaction(args.storyId, args.itemId, reaction) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPostLoaded(item: PostTable, translationEntity: TranslationEntity?) {
        val item1 = item
        with(binding.details) {
            // If the content is not a PDF, the method returns at once and the layout stays
            // unbound.
            val content = item1.content as? PostTableContent.Pdf ?: return
            // Translated fields are only used while the translation is shown
            val ent = (translationEntity?.fields as? TranslationEntity.Fields.Audio)
                ?.takeIf { translationEntity?.show == true }

            source.fill(content.source, true)
            headline.fill(ent?.headline ?: item1.headline, true)

            // Media
            this.gallery.imImage.loadImage { setUrl(content.preview?.url) }
            this.gallery.root.dimensionRatio(content.preview?.width, content.preview?.height)
            // The preview is hidden when its url is null or blank. When it is shown, tapping it
            // opens the same viewer as the PDF link.
            this.gallery.root.visibility = if (content.preview?.url.isNotNullOrBlank())
                View.VISIBLE else View.GONE

            caption.fill(ent?.caption ?: content.caption, true)
            text.fill(ent?.text ?: content.text, true, true, true)
            tvSubHeading.fill(ent?.abstract ?: content.abstract, true)
            // The text is always set, but the visibility below hides it when the holder is null or
            // blank.
            gallery.tvCopyright.text = "©${content.preview?.holder}"
            gallery.tvCopyright.visibility =
                if (content.preview?.holder.isNotNullOrBlank())
                    View.VISIBLE else View.GONE
            gallery.tvCopyright.setShadowLayer(5f, 3f, 3f, Color.BLACK)
            gallery.shadow.visibility = View.GONE
            gallery.galleryCount.visibility = View.GONE

            // The label prefers the PDF's name and falls back to its link. It is null when the
            // post has no PDF.
            pdfLink.link.text = content.pdf?.name ?: content.pdf?.link

            // The viewer gets the screen title and the PDF url, or an empty string when the url is
            // missing.
            pdfLink.root.setOnClickListener {
                findNavControllerCompat()
                    .navigate(
                        Deeplinks.Posts.PdfViewer(
                            getScreenTitle(),
                            content.pdf?.url ?: "",
                        )
                    )
            }
            gallery.root.setOnClickListener {
                findNavControllerCompat()
                    .navigate(
                        Deeplinks.Posts.PdfViewer(
                            getScreenTitle(),
                            content.pdf?.url ?: "",
                        )
                    )
            }

            // The ids for the comments deep link come from the loaded post, not from the
            // navigation arguments.
            binding.bottobBar.setOnCommentsClick {
                findNavController().navigate(
                    Deeplinks.Comments.Comments(
                        item1.channel,
                        item1.story.id,
                        item1.id
                    )
                )
            }
            val currentPost = item1
            binding.bottobBar.setOnShareClick { anchor ->
                showCardActionsPopup(this@PdfDetailFragment, anchor, currentPost)
            }

            // The label shows the hide text while a translation is displayed and the show text
            // otherwise. The click passes the current post to viewModel.translate.
            binding.details.translate.text = getString(
                if (translationEntity?.show == true) R.string.translation_hide
                else R.string.translation_show
            )

            binding.details.translate.isVisible = item1.isTranslationEnabled()
            binding.details.translate.setOnClickListener {
                viewModel.translate(currentPost)
            }

            // This pushes the post's own comment settings to the bar. A later emission from the
            // comments flow replaces them.
            onCommentsCountLoaded(item1.options.showComments, item1.commentsCount)
        }
    }

    private fun onCommentsCountLoaded(available: Boolean, size: Int) {
        // Comments count as available only when the post allows them and they are enabled globally
        // in UIStateHolder.
        binding.bottobBar.setCommentCount(size, available && UIStateHolder.isCommentsEnabled)
    }


}
