/*
 * Debug card that shows a readable dump of whatever value it is bound to, or a null marker.
 */
package io.brasarel.app.ui.adapter

import io.brasarel.app.databinding.CardDebugBinding
import io.brasarel.sdk.pretty

class DebugCell(private val binding: CardDebugBinding) : NewsCell(binding) {

    override fun bind(value: Any?) = with(binding) {
        text.text = value?.pretty() ?: "[null]"
    }
}
