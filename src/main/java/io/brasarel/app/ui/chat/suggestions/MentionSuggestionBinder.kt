/*
 * Fills one mention suggestion row with the member's round avatar and name, and reports a tap back
 * with the member and its range.
 */
package io.brasarel.app.ui.chat.suggestions

import io.kit.base.glide.loadCircleAvatar
import com.evtaza.cycler.CellVH
import io.brasarel.chat_ui.databinding.MentionSuggestionItemBinding
import io.brasarel.sdk.domain.entity.Member
import kotlin.ranges.IntRange

/**
 * Matches a five-argument bind callback; position and payloads go unused.
 */
internal class MentionSuggestionBinder(private val onClick: (Member, IntRange) -> Unit) :
    Function5<MentionSuggestionItemBinding, CellVH, Pair<Member, IntRange>, Int, List<*>, Unit> {
    override fun invoke(
        binding: MentionSuggestionItemBinding,
        vh: CellVH,
        pair: Pair<Member, IntRange>,
        position: Int,
        payloads: List<*>
    ) {
        val (member, range) = pair
        binding.apply {
            mentionSuggestionItemAvatar.loadCircleAvatar(
                member.name,
                member.avatar,
                true
            )
            mentionSuggestionItemName.text = member.name

            // The listener is replaced on each bind, so a reused row reports the member it
            // currently shows.
            root.setOnClickListener {
                onClick.invoke(member, range)
            }
        }
    }
}
