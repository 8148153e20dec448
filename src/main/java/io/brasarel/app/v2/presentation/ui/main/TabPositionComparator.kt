package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.app.v2.presentation.ui.main.tabs.getPosition
import io.brasarel.sdk.domain.entity.Channel
import kotlin.comparisons.compareValues

class TabPositionComparator : Comparator<Channel.Tab> {

    /**
     * Sorts tabs ascending by getPosition; equal positions compare as 0.
     */
    override fun compare(o1: Channel.Tab, o2: Channel.Tab): Int {
        return compareValues(o1.getPosition(), o2.getPosition())
    }
}
