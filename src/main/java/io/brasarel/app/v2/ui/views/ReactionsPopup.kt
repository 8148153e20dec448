package io.brasarel.app.v2.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import io.brasarel.app.databinding.ViewReactionsPopupBinding
import io.brasarel.sdk.data.db.tables.ReactionsTable

/**
 * Opens the row of reactions above this view; a tap on one hands it to [onSelect] and closes the
 * row. A tap outside closes it without a reaction.
 */
fun View.showReactionsPopup(onSelect: (ReactionsTable.Reaction) -> Unit) {
    val binding = ViewReactionsPopupBinding.inflate(LayoutInflater.from(context))
    val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    listOf(
        binding.imLike to ReactionsTable.Reaction.Like,
        binding.imLove to ReactionsTable.Reaction.Love,
        binding.imHaha to ReactionsTable.Reaction.Haha,
        binding.imWow to ReactionsTable.Reaction.Wow,
        binding.imSorry to ReactionsTable.Reaction.Sad,
        binding.imAngry to ReactionsTable.Reaction.Angry,
    ).forEach { (image, reaction) ->
        image.setOnClickListener {
            popup.dismiss()
            onSelect(reaction)
        }
    }
    binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    popup.showAsDropDown(this, 0, -(height + binding.root.measuredHeight))
}
