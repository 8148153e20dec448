package io.brasarel.app.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import io.brasarel.app.R

/**
 * Stand-in for the live video player (a player device, not rebuilt): it opens as an activity and
 * says that live video doesn't play here.
 */
class BrightcoveLivePlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.live_player_unavailable) })
    }

    companion object {
        fun launch(activity: Activity) =
            activity.startActivity(Intent(activity, BrightcoveLivePlayerActivity::class.java))
    }
}
