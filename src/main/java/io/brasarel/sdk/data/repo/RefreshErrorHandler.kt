/*
 * Error callback that only prints a throwable's stack trace and does nothing else with it.
 */
package io.brasarel.sdk.data.repo

internal object RefreshErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
