/*
 * Extension functions that start a coroutine in a Fragment's view lifecycle scope, holding the
 * block until the view lifecycle reaches created, started or resumed, and returning the Job.
 */
package io.brasarel.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Call only while the fragment has a view, since viewLifecycleOwner throws otherwise; the job is
 * cancelled when the view is destroyed.
 */
@Suppress("SpellCheckingInspection")
inline fun Fragment.launchWhenCreated(noinline block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launchWhenCreated(block)

@Suppress("SpellCheckingInspection")
inline fun Fragment.launchWhenResumed(noinline block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launchWhenResumed(block)

@Suppress("SpellCheckingInspection")
inline fun Fragment.launchWhenStarted(noinline block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launchWhenStarted(block)
