/*
 * Bridges a Places autocomplete success callback into a suspended coroutine, resuming it with the
 * predictions mapped to PlaceSuggestion.
 */
package io.brasarel.app.v2.presentation.ui

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PlaceSuggestionsSuccessListener(
    private val query: String, private val continuation: Continuation<List<LocationAutocomplete.PlaceSuggestion>>
) : OnSuccessListener<FindAutocompletePredictionsResponse> {

    override fun onSuccess(response: FindAutocompletePredictionsResponse) {
        Log.d("LocationAutocomplete", "query: $query -> ${response.autocompletePredictions.size} predictions")
        // Zero predictions resume the coroutine with an empty list; a failed request never reaches
        // this listener.
        continuation.resume(response.autocompletePredictions.map { LocationAutocomplete.toPlaceSuggestion(it) })
    }
}
