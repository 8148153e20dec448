/*
 * Base for navigation screens that inflate one layout and run coroutines on the main thread under
 * a SupervisorJob, with an error handler whose callback shows an unknown-error toast. Back presses
 * reach onBackPress through a callback registered in onCreate. On each resume the class's
 * ScreenOrientation and SoftInputMode annotations are applied to the host activity, and enter
 * animations lift the fragment above the one it replaces.
 */
package io.brasarel.app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import io.kit.base.extentions.toast
import io.brasarel.app.R
import io.brasarel.sdk.ErrorHandler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class AppFragment(private val resId: Int) : Fragment(), LifecycleObserver, CoroutineScope {

    private var lastBackClick = 0L
    protected val baseErrorHandler: CoroutineExceptionHandler = ErrorHandler { onErrorReceived(it) }

    private fun onErrorReceived(e: Throwable) {
        toast(R.string.error_unknown_error)
    }

    protected val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job + baseErrorHandler

    /**
     * Created disabled, so it intercepts nothing until a subclass sets isEnabled to true. It is
     * registered with this fragment as owner, so it only receives presses while the fragment is
     * started.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPress()
        }
    }

    /**
     * Navigates with this fragment's NavController, so the fragment must sit inside a navigation
     * host.
     */
    protected fun NavDirections.go() = findNavController().navigate(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Enter animations get translation Z 1 so the incoming view draws over the outgoing one;
        // any other animation resets Z to 0.
        if (listOf(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_pop_enter_anim,
                R.anim.anim_open_shift
            ).contains(nextAnim)
        ) {
            ViewCompat.setTranslationZ(requireView(), 1f)
        } else {
            ViewCompat.setTranslationZ(requireView(), 0f)
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(resId, container, false)
    }

    /**
     * Runs on every resume, so a screen reclaims its settings when returned to. A class without an
     * annotation leaves the activity as the previous screen set it.
     */
    override fun onResume() {
        super.onResume()
        // Applies what the screen's class asks for through ScreenOrientation and SoftInputMode.
        javaClass.getAnnotation(ScreenOrientation::class.java)?.let { requireActivity().requestedOrientation = it.orientation }
        javaClass.getAnnotation(SoftInputMode::class.java)?.let { requireActivity().window.setSoftInputMode(it.mode) }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(this)
        job.cancelChildren()
    }

    open fun onBackPress() {

    }
}
