/*
 * Reports soft-keyboard open and close changes for a fragment by watching global layouts of the
 * activity's content view. It listens only between resume and pause, and passes each new state
 * with the visible frame's bottom edge.
 */
package io.brasarel.app.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.kit.base.extentions.dpToPx
import java.util.concurrent.atomic.AtomicBoolean

class KeyboardObserver(
    fragment: AppFragment,
    unit: (Boolean, Int) -> Unit
) : LifecycleObserver {

    private val view = fragment.requireActivity().findViewById<View>(android.R.id.content)
    private val keyboardSpace = fragment.requireActivity().dpToPx(100F)
    private val observerListener = KeyboardObserverListener(view, unit)

    init {
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribe() {
        view.viewTreeObserver.addOnGlobalLayoutListener(observerListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unsubscribe() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(observerListener)
    }

    private inner class KeyboardObserverListener(
        private val view: View,
        private val unit: (Boolean, Int) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private val rect = Rect()
        private val isOpen = AtomicBoolean(false)

        override fun onGlobalLayout() {
            view.getWindowVisibleDisplayFrame(rect)
            // Open means the area below the visible frame exceeds 100dp. For example, with root
            // height 2000px, bottom 1200px and 100dp at 263px, the gap is 800, and 800 > 263 gives
            // open.
            val keyboardOpen = (view.rootView.height - rect.bottom) > keyboardSpace
            // The swap succeeds only when the state flips, so the callback fires once per change;
            // a first layout with the keyboard closed reports nothing.
            if (isOpen.compareAndSet(!keyboardOpen, keyboardOpen)) {
                unit.invoke(keyboardOpen, rect.bottom)
            }
        }
    }
}
