package com.brasarel.reactions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.brasarel.app.R

/**
 * The reactions a user can give, each with its icon, its name and the colour its name is shown in.
 */
enum class Emoji(@DrawableRes val drawableRes: Int, @StringRes val titleRes: Int, @ColorRes val colorRes: Int) {
    LIKE(R.drawable.emoji_like, R.string.emoji_title_like, R.color.brasarel_primary),
    LOVE(R.drawable.emoji_love, R.string.emoji_title_love, R.color.swipe_menu_delete),
    HAHA(R.drawable.emoji_haha, R.string.emoji_title_haha, R.color.brasarel_secondary),
    WOW(R.drawable.emoji_wow, R.string.emoji_title_wow, R.color.brasarel_secondary),
    SAD(R.drawable.emoji_sorry, R.string.emoji_title_sorry, R.color.brasarel_secondary),
    ANGRY(R.drawable.emoji_angry, R.string.emoji_title_angry, R.color.colorAccent),
}
