/*
 * Links a span of text to a user's profile: a tap navigates from the clicked view's NavController
 * to the profile deeplink for userId, drawn black without underline.
 */
package io.brasarel.app.v2.presentation.ui.comments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.findNavController
import io.brasarel.navigation.Deeplinks

class UserClickableSpan(private val userId: Long) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.findNavController().navigate(Deeplinks.Users.Profile(userId))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.linkColor = Color.BLACK
        ds.isUnderlineText = false
    }
}
