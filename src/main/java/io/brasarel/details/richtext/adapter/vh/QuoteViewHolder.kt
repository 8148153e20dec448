/*
 * Shows a rich-text quote block in a list: create inflates the holder, then bind sets the quote
 * and caption from HTML and lays them out by the block's alignment. Centered quotes get a top rule
 * and a centered image, while left-aligned quotes get a side rule and an image pinned to the
 * start.
 */
package io.brasarel.details.richtext.adapter.vh

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import io.brasarel.details.databinding.RtQuoteBinding
import io.brasarel.details.setHtml
import io.brasarel.sdk.domain.entity.RichText

internal class QuoteViewHolder(private val binding: RtQuoteBinding) :
    RichTextBlockViewHolder<RichText.Block.Quote>(binding.root) {

    override fun bind(item: RichText.Block.Quote) {
        binding.quote.setHtml(item.text)
        binding.caption.setHtml(item.caption)

        // Any other alignment leaves gravity, rule visibility and image bias as the previous bind
        // left them, because RecyclerView reuses holders.
        when (item.alignment) {
            RichText.Block.Quote.Alignment.Center -> {
                binding.quote.gravity = Gravity.CENTER
                binding.caption.gravity = Gravity.CENTER
                binding.quoteLineLeft.visibility = View.GONE
                binding.quoteLineTop.visibility = View.VISIBLE
                // The existing params are changed and then assigned back so the image is laid out
                // again; a bias of 0.5 centers it between its constraints.
                val params = binding.imQuote.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = 0.5f
                binding.imQuote.layoutParams = params
            }

            RichText.Block.Quote.Alignment.Left -> {
                binding.quote.gravity = Gravity.START
                binding.caption.gravity = Gravity.START
                binding.quoteLineLeft.visibility = View.VISIBLE
                binding.quoteLineTop.visibility = View.GONE
                val params = binding.imQuote.layoutParams as ConstraintLayout.LayoutParams
                // A bias of 0.0 moves the image to its start constraint.
                params.horizontalBias = 0.0f
                binding.imQuote.layoutParams = params
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The view is inflated without being attached, because RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): QuoteViewHolder {
            val binding = RtQuoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteViewHolder(binding)
        }
    }
}
