package io.brasarel.app.core

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's Glide entry point (in place of a generated one).
 */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)
}
