/*
 * Shows one in-app message as a dialog, looked up in the view model by the id from the navigation
 * arguments. setupUI fills the card with colours, an image or logo, texts and up to two action
 * buttons. Button clicks go through handleAction, which opens a link, shares text or just closes.
 * Each view, button press and close is reported to UserEventTracker through the track extension.
 * Both close paths, dismiss and onCancel, look the message up again and mark it complete in the
 * view model.
 */
package io.brasarel.iam.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import io.brasarel.analytics.InAppMessageEvent
import io.brasarel.analytics.UserEventTracker
import io.brasarel.iam.domain.model.InAppMessage
import io.brasarel.iam.ui.databinding.IamDialogInAppMessageBinding
import io.brasarel.navigation.Deeplinks
import io.brasarel.navigation.LinkHelper
import io.brasarel.navigation.intents
import org.koin.android.ext.android.inject

class InAppMessageDialog : AppCompatDialogFragment(R.layout.iam_dialog_in_app_message) {

  private val binding by viewBinding(IamDialogInAppMessageBinding::bind)
  /**
   * The aimId from these arguments is the only key used to fetch the message, both when building
   * the UI and when closing.
   */
  private val args: InAppMessageDialogArgs by navArgs()
  private val viewModel: InAppMessageDialogViewModel by viewModels()
  private val tracker: UserEventTracker by inject()

  override fun getTheme() = R.style.InAppMessage_Dialog

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUI()
  }

  /**
   * Every branch ends in dismiss(), so any button action also closes the dialog and marks the
   * message complete.
   */
  private fun handleAction(action: InAppMessage.Action) {
    when (action) {
      is InAppMessage.Action.Cancel -> {
        dismiss()
      }

      is InAppMessage.Action.OpenUrl -> {
        // LinkHelper.isExternal decides the route: external URLs go to the browser, and the rest
        // go to the Deeplinks.OpenLink destination inside the app.
        if (LinkHelper.isExternal(action.url)) {
          requireActivity().intents.openBrowser(action.url.toUri())
        } else {
          findNavController().navigate(Deeplinks.OpenLink(url = action.url))
        }
        dismiss()
      }

      is InAppMessage.Action.OpenUrlExternal -> {
        requireActivity().intents.openBrowser(action.url.toUri())
        dismiss()
      }

      is InAppMessage.Action.Share -> {
        // The link is shared as plain text through the system chooser.
        ShareCompat.IntentBuilder(requireContext())
          .setType("text/*")
          .setText(action.link)
          .startChooser()
        dismiss()
      }
    }
  }

  private fun setupUI() = with(binding) {
    // If the id resolves to nothing, the dialog closes at once. The lookup in dismiss() also finds
    // nothing, so no Dismiss event is logged and nothing is marked complete.
    val aim = viewModel.getInAppMessage(args.aimId) ?: run {
      // If message is null there is something wrong
      // Should never happen but lets play safe
      dismiss()
      return@with
    }

    // Track when message was viewed
    aim.track(InAppMessageEvent.UserAction.View)

    card.setCardBackgroundColor(aim.backgroundColor)

    // Setup close btn
    btnCancel.setOnClickListener {
      dismiss()
    }

    // Load image
    Glide.with(image)
      .load(aim.image?.url)
      .into(image)

    // The image view is shown only when the message has an image, and the logo takes its place
    // otherwise.
    image.isVisible = aim.image != null
    image.updateLayoutParams<ConstraintLayout.LayoutParams> {
      // The ratio comes from the image's own size, so an 1200x800 image gives "1200:800". With no
      // image it falls back to "16:9", though the view is hidden in that case.
      this.dimensionRatio = aim.image?.let { "${it.width}:${it.height}" } ?: "16:9"
    }

    logo.isVisible = aim.image == null

    title.text = aim.title
    title.setTextColor(aim.titleColor)

    message.text = aim.message
    message.setTextColor(aim.messageColor)

    // Setup action buttons
    aim.primaryAction?.let { action ->
      btnPrimary.isVisible = true
      btnPrimary.text = action.title
      btnPrimary.setTextColor(action.textColor)
      btnPrimary.background?.setTint(action.backgroundColor)
      // Each click runs the action first, which dismisses, and then logs the Primary press.
      btnPrimary.setOnClickListener {
        handleAction(action.action)
        aim.track(InAppMessageEvent.UserAction.Primary)
      }
    }

    aim.secondaryAction?.let { action ->
      btnSecondary.isVisible = true
      btnSecondary.text = action.title
      btnSecondary.setTextColor(action.textColor)
      btnSecondary.background?.setTint(action.backgroundColor)
      btnSecondary.setOnClickListener {
        handleAction(action.action)
        aim.track(InAppMessageEvent.UserAction.Secondary)
      }
    }
  }

  /**
   * Turns each action into an event type and optional link. OpenUrl and OpenUrlExternal give Link
   * with their URL, Share gives Other with no link, and Cancel or a missing action gives Close.
   * For example, a primary OpenUrl to a page and no secondary action record Link with that URL,
   * then Close with null.
   */
  private fun InAppMessage.track(userAction: InAppMessageEvent.UserAction) {
    val (primaryActionType, primaryActionLink) = when (val action = primaryAction?.action) {
      is InAppMessage.Action.Cancel -> InAppMessageEvent.ActionType.Close to null
      is InAppMessage.Action.OpenUrl -> InAppMessageEvent.ActionType.Link to action.url
      is InAppMessage.Action.OpenUrlExternal -> InAppMessageEvent.ActionType.Link to action.url
      is InAppMessage.Action.Share -> InAppMessageEvent.ActionType.Other to null
      null -> InAppMessageEvent.ActionType.Close to null
    }

    val (secondaryActionType, secondaryActionLink) = when (val action = secondaryAction?.action) {
      is InAppMessage.Action.Cancel -> InAppMessageEvent.ActionType.Close to null
      is InAppMessage.Action.OpenUrl -> InAppMessageEvent.ActionType.Link to action.url
      is InAppMessage.Action.OpenUrlExternal -> InAppMessageEvent.ActionType.Link to action.url
      is InAppMessage.Action.Share -> InAppMessageEvent.ActionType.Other to null
      null -> InAppMessageEvent.ActionType.Close to null
    }

    InAppMessageEvent(
      id = id,
      title = title,
      message = message,
      primaryActionType = primaryActionType,
      primaryActionLink = primaryActionLink,
      secondaryActionType = secondaryActionType,
      secondaryActionLink = secondaryActionLink,
      userAction = userAction,
    ).also {
      // The event is sent under its own event name, with its fields packed into a Bundle.
      tracker.track(it.event, it.toBundle())
    }
  }

  /**
   * Back key and outside taps cancel the dialog without calling dismiss(), so they log Dismiss
   * and mark the message complete here.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    viewModel.getInAppMessage(args.aimId)?.apply {
      track(InAppMessageEvent.UserAction.Dismiss)
      viewModel.setInAppMessageComplete(id)
    }
  }

  /**
   * Every other close path runs through here, so each dismiss call logs Dismiss and marks the
   * message complete, including the button handlers.
   */
  override fun dismiss() {
    super.dismiss()
    // Track when message is dismissed
    viewModel.getInAppMessage(args.aimId)?.apply {
      track(InAppMessageEvent.UserAction.Dismiss)
      viewModel.setInAppMessageComplete(id)
    }
  }
}
