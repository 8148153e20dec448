/*
 * Builds two Cycler cell delegates for User rows. userCell shows an avatar and name from item_user
 * and passes taps to the given callback. selfUserCell matches only users whose isMe is true, and
 * its bind and press blocks are empty.
 */
package io.brasarel.app.v2.presentation.ui.users.adapter

import android.widget.ImageView
import android.widget.TextView

import com.evtaza.cycler.CellDelegate
import com.evtaza.cycler.Cycler

import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.v2.entities.User

fun userCell(onClick: (User) -> Unit): CellDelegate<User> {
    return Cycler.cell<User>(R.layout.item_user) {
        bind { d ->
            val user = d ?: return@bind
            containerView?.findViewById<ImageView>(R.id.liUserAvatar)!!
                .loadCircleAvatar(user.name, user.avatar, true)
            containerView?.findViewById<TextView>(R.id.liUserName)!!.text = user.name
        }

        onPress { _, d ->
            val user = d ?: return@onPress
            onClick.invoke(user)
        }
    }
}



fun selfUserCell(): CellDelegate<User> {
    return Cycler.cell<User>(R.layout.item_user_me_gone) {
        // The signed-in user's row (register it before userCell).
        conforms { o ->
            (o as? User)?.isMe == true
        }

        bind {

        }

        onPress { _, _ ->

        }
    }
}
