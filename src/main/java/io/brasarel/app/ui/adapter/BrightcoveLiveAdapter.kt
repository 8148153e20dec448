/*
 * Adapter that always shows exactly one live-player card built from a fixed title and subtitle,
 * and wires each created holder to the shared click callback.
 */
package io.brasarel.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.brasarel.app.databinding.LiFwLivePlayerBinding
import io.brasarel.app.models.BrightcoveLive

class BrightcoveLiveAdapter(
        val onClick: () -> Unit,
) : RecyclerView.Adapter<BrightcoveLiveVH>() {

    private val video = BrightcoveLive("Example Network LIVE", "Join the Stream!")

    override fun onBindViewHolder(holder: BrightcoveLiveVH, position: Int) {
        holder.bind(video)
    }

    /**
     * Fixed at one, so position zero is the only row and binding always uses the same value.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrightcoveLiveVH =
            BrightcoveLiveVH(
                    LiFwLivePlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onClick,
            )
}
