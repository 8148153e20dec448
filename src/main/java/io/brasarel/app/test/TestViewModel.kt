/*
 * Keeps a string pair in a state flow and, while the view model lives, replaces it up to 1000
 * times with random prefixes of one sentence.
 */
package io.brasarel.app.test

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.random.Random

class TestViewModel : ViewModel() {

    private val text = "Support Big Sur and Xcode 12 (only support Intel Platform, not for Apple Silicon)"

    val data = MutableStateFlow("" to "")

    init {
        // Publishes random prefixes of the text once per second
        viewModelScope.launch {
            repeat(1000) {
                // nextInt(length) returns 0 to length minus 1, so each prefix may be empty but is
                // never the full text.
                data.value = text.take(Random.nextInt(text.length)) to text.take(Random.nextInt(text.length))
                delay(1_000)
            }
        }
    }
}
