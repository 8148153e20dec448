/*
 * Pairs each media kind with an icon. Other holds 0, and setMediaType clears the badge for Other
 * instead of using that value.
 */
package io.brasarel.app.ui.adapter.hstory

import androidx.annotation.DrawableRes
import io.brasarel.app.R

enum class MediaType(@DrawableRes val icon: Int) {
    Video(R.drawable.h_post_ic_video),
    Audio(R.drawable.h_post_ic_audio),
    Pdf(R.drawable.h_post_ic_pdf),
    Other(0),
}
