package io.brasarel.app.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * Base of the app's view models: Koin injection and a way to run blocking work off the main thread.
 */
open class AppViewModel : ViewModel(), KoinComponent {

    protected suspend fun <T> invokeIO(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)
}
