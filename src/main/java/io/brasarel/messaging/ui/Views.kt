package io.brasarel.messaging.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import io.kit.base.glide.loadCircleAvatar

val ViewGroup.li: LayoutInflater get() = LayoutInflater.from(context)

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

/** Loads the request that [block] builds into this view. */
fun ImageView.loadImage(block: RequestManager.() -> RequestBuilder<Drawable>) {
    Glide.with(this).block().into(this)
}

/** A round avatar, with the initials of [name] when there is no picture. */
fun ImageView.loadUserAvatar(name: String, url: String?) = loadCircleAvatar(name, url?.takeIf { it.isNotBlank() }, true)
