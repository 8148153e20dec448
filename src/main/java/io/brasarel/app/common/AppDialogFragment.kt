/*
 * Base for dialog fragments that inflate one layout, use an optional theme, run coroutines on the
 * main thread, and let subclasses intercept the back button. onCreateDialog builds the dialog with
 * getTheme and routes its back press to onBackPressed, and a false result keeps the dialog's
 * default handling.
 */
package io.brasarel.app.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class AppDialogFragment(
    private val resId: Int,
    @StyleRes val theme: Int? = null
) : DialogFragment(), LifecycleObserver, CoroutineScope {

    override fun getTheme() = theme ?: super.getTheme()

    /**
     * SupervisorJob, so one failing child coroutine does not cancel its siblings; onDestroy
     * cancels only the children.
     */
    protected val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), getTheme()) {
            override fun onBackPressed() {
                // Return true from onBackPressed to consume the press; false falls through to the
                // dialog's own back handling.
                if (!this@AppDialogFragment.onBackPressed()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(resId, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancelChildren()
        lifecycle.removeObserver(this)
    }

    open fun onBackPressed(): Boolean {
        return false
    }
}
