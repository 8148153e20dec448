package io.brasarel.app.utils.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes the values that are not null.
 */
fun <T : Any> LiveData<out T?>.watchNotNull(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> value?.let(block) }
}
