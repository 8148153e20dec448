/*
 * Debug row binding that shows any message cell as its runtime class name, a colon, then its
 * pretty-printed form.
 */
package io.brasarel.app.ui.chat.cells

import io.brasarel.app.databinding.LiDebugBinding
import io.brasarel.app.ui.chat.models.MessageCell
import io.brasarel.sdk.pretty

val bindDebug : CellBinding<LiDebugBinding, MessageCell> =  { bind, vh, item, index, payloads ->
    bind.text.text = "${item.javaClass.name}:${item.pretty()}"
}
