/*
 * A suggestion filter that accepts every member and range pair, ignoring the position and the
 * other items.
 */
package io.brasarel.app.ui.chat.suggestions

import io.brasarel.sdk.domain.entity.Member
import kotlin.ranges.IntRange

object AlwaysTrueFilter: (Pair<Member, IntRange>, Int, (Int) -> Pair<Member, IntRange>) -> Boolean {
    override fun invoke(
        item: Pair<Member, IntRange>,
        position: Int,
        getItem: (Int) -> Pair<Member, IntRange>
    ) = true
}
