/*
 * Binds a User onto the profile layout held by containerView: avatar, name, role, bio, social
 * icons and contact rows. fill looks up every child view by id on each call and shows or hides
 * each row or icon by whether its value is blank. Social icons get click listeners that open the
 * matching profile through the context's intents. The edit view is handled separately by
 * onProfileEditClick and setShowProfileEditButton. displayEmail is read only inside fill, so it
 * must be set before fill runs.
 */
package io.brasarel.app.v2.presentation.ui.profile

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import io.kit.base.glide.loadCircleAvatar
import io.brasarel.app.R
import io.brasarel.app.extentions.intents
import io.brasarel.app.extentions.openFacebookProfile
import io.brasarel.app.extentions.openInstagramProfile
import io.brasarel.app.extentions.openLinkedInProfile
import io.brasarel.app.extentions.openSnapchatProfile
import io.brasarel.app.extentions.openTiktokProfile
import io.brasarel.app.extentions.openTwitterProfile
import io.brasarel.app.extentions.openYoutubeProfile
import io.brasarel.app.v2.entities.User

class ProfileViewContainer(
    val containerView: View
) {

    /**
     * Changing this after fill has no visible effect until fill is called again.
     */
    var displayEmail = true

    fun fill(user: User) {
        val ivUserAvatar = containerView.findViewById<ImageView>(R.id.userAvatar)
        ivUserAvatar.loadCircleAvatar(user.name, user.avatar, true)
        val tvUserName = containerView.findViewById<TextView>(R.id.userName)
        tvUserName.text = user.name
        val tvUserRole = containerView.findViewById<TextView>(R.id.userRole)
        // A null role falls back to Reader, so the role label always gets a string resource.
        tvUserRole.setText((user.role ?: User.Role.Reader).resId)
        val tvUserBio = containerView.findViewById<TextView>(R.id.userBio)
        tvUserBio.text = user.bio
        // Null, empty or whitespace-only bios hide the view; the text is still assigned first, so
        // it holds no stale bio.
        tvUserBio.isVisible = !user.bio.isNullOrBlank()
        val ivFacebook = containerView.findViewById<ImageView>(R.id.imFacebook)
        // Each lambda receives the clicked icon's context and the non-blank handle, and turns them
        // into the platform-specific open call.
        fillSocialLink(ivFacebook, user.links.facebook) { context, handle ->
            val intent = context.intents
            intent.openFacebookProfile(handle)
        }
        val ivInstagram = containerView.findViewById<ImageView>(R.id.imInstagram)
        fillSocialLink(ivInstagram, user.links.instagram) { context, handle ->
            val intent = context.intents
            intent.openInstagramProfile(handle)
        }
        val ivYoutube = containerView.findViewById<ImageView>(R.id.imYoutube)
        fillSocialLink(ivYoutube, user.links.youtube) { context, handle ->
            val intent = context.intents
            intent.openYoutubeProfile(handle)
        }
        val ivTiktok = containerView.findViewById<ImageView>(R.id.imTiktok)
        fillSocialLink(ivTiktok, user.links.tiktok) { context, handle ->
            val intent = context.intents
            intent.openTiktokProfile(handle)
        }
        val ivTwitter = containerView.findViewById<ImageView>(R.id.imTwitter)
        fillSocialLink(ivTwitter, user.links.twitter) { context, handle ->
            val intent = context.intents
            intent.openTwitterProfile(handle)
        }
        val ivSnapchat = containerView.findViewById<ImageView>(R.id.imSnapchat)
        fillSocialLink(ivSnapchat, user.links.snapchat) { context, handle ->
            val intent = context.intents
            intent.openSnapchatProfile(handle)
        }
        val ivLinkedIn = containerView.findViewById<ImageView>(R.id.imLinkedIn)
        fillSocialLink(ivLinkedIn, user.links.linkedin) { context, handle ->
            val intent = context.intents
            intent.openLinkedInProfile(handle)
        }
        // The email row is hidden when displayEmail is false, even if the email is non-blank.
        fillUserInfo(
            containerView.findViewById<TextView>(R.id.labelEmail) to containerView.findViewById(R.id.tvEmail),
            user.email,
            displayEmail
        )
        fillUserInfo(
            containerView.findViewById<TextView>(R.id.labelPhone) to containerView.findViewById(R.id.tvPhone),
            user.phone
        )
        fillUserInfo(
            containerView.findViewById<TextView>(R.id.labelPosition) to containerView.findViewById(R.id.tvPosition),
            user.position
        )
        fillUserInfo(
            containerView.findViewById<TextView>(R.id.labelDepartment) to containerView.findViewById(R.id.tvDepartment),
            user.department
        )
        fillUserInfo(
            containerView.findViewById<TextView>(R.id.labelLocation) to containerView.findViewById(R.id.tvLocation),
            user.location.text
        )
    }

    fun onProfileEditClick(block: (View) -> Unit) {
        val tvEdit = containerView.findViewById<TextView>(R.id.editProfile)
        // setOnClickListener keeps a single listener, so a later call replaces the earlier block.
        tvEdit.setOnClickListener { block(it) }
    }

    fun setShowProfileEditButton(value: Boolean) {
        val tvEdit = containerView.findViewById<TextView>(R.id.editProfile)
        tvEdit.isVisible = value
    }

    /**
     * Visibility and listener follow the same blank check. For example, a null or "  " handle
     * gives GONE and no new listener, while "name" gives VISIBLE with a listener.
     */
    private fun fillSocialLink(
        ivView: ImageView,
        value: String?,
        onClick: (Context, String) -> Unit
    ) {
        ivView.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
        if (!value.isNullOrBlank()) {
            ivView.setOnClickListener {
                // The captured value is known non-blank here, so onClick always gets a usable
                // String.
                onClick.invoke(it.context, value)
            }
        }
    }

    /**
     * The label and value views share one rule, so a row is either fully shown or fully gone. For
     * example, a phone of "" hides both labelPhone and tvPhone.
     */
    private fun fillUserInfo(
        userInfo: Pair<TextView, TextView>,
        value: String?,
        shouldDisplay: Boolean = true
    ) {
        userInfo.first.visibility = if (value.isNullOrBlank() || !shouldDisplay) GONE else VISIBLE
        userInfo.second.visibility = if (value.isNullOrBlank() || !shouldDisplay) GONE else VISIBLE
        // The text is set even when the row is hidden, so a blank value clears any previous text.
        userInfo.second.text = value
    }

}
