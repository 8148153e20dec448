/*
 * Builds an AudioDetailViewModel for Koin from the three Long parameters the caller passes when
 * resolving this definition.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.audio.AudioDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioDetailViewModelDefinition : (Scope, ParametersHolder) -> AudioDetailViewModel {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AudioDetailViewModel {
        // Positions 0 to 2 map to story, chat and post ids. Passing them in a different order
        // would silently swap the ids, since all three are Long.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return AudioDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
