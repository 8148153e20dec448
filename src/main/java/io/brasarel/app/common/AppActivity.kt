/*
 * Gives app screens a shared activity base whose coroutines run on the main thread under one job,
 * with failures passed to an overridable onError. Creation calls setupUI then setupData, and
 * onDestroy cancels any work still running.
 */
package io.brasarel.app.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.kit.base.activity.dispatchUserInteraction
import io.kit.base.extentions.toast
import io.brasarel.app.R
import io.brasarel.sdk.ErrorHandler
import io.brasarel.sdk.LOG
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext
import org.koin.core.component.KoinComponent

abstract class AppActivity(layoutRes: Int = 0) : AppCompatActivity(layoutRes), CoroutineScope, KoinComponent {

    /**
     * Parent of every coroutine launched in this scope; onDestroy cancels its children but leaves
     * the job itself active.
     */
    protected val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job + ErrorHandler { onError(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate, and an IllegalStateException from
        // that request is swallowed so creation still goes on.
        if (resources.getBoolean(R.bool.portrait_only))
            try { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }catch (e: IllegalStateException){}
        super.onCreate(savedInstanceState)
        setupUI()
        setupData()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancelChildren()
    }

    open fun onError(throwable: Throwable) {
        LOG.e("AppActivity", "error", throwable)
        this.toast(R.string.error_unknown_error)
    }

    override fun onUserInteraction() = this.dispatchUserInteraction()

    open fun setupUI() {}

    open fun setupData() {}
}
