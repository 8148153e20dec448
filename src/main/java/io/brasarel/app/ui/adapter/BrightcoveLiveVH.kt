/*
 * Binds a live-stream card: sets two texts, loads a fixed preview image and makes taps on the
 * preview call the supplied callback.
 */
package io.brasarel.app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import io.brasarel.app.databinding.LiFwLivePlayerBinding
import io.brasarel.app.models.BrightcoveLive
import io.brasarel.app.v2.utils.loadImage

class BrightcoveLiveVH(
        val binding: LiFwLivePlayerBinding,
        val click: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(value: Any?) {
        // Precondition: the value must be the live model, because null or any other type throws
        // ClassCastException here.
        val live = value as BrightcoveLive
        binding.source.setText(live.source)
        binding.headline.setText(live.title)
        binding.preview.setOnClickListener { click.invoke() }
        binding.preview.loadImage {
            setUrl("https://cdn.example/live-preview.jpg")
        }
    }
}
