/*
 * Hosts a single TestFragment on a white window background, adding it to the system content
 * container.
 */
package io.brasarel.app.test

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.brasarel.app.R

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(R.layout.test_activity)
        // Adding only on first creation keeps a duplicate from appearing after recreation, because
        // the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, TestFragment()).commit()
        }
    }
}
