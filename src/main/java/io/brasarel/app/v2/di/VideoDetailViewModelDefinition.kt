/*
 * Builds a VideoDetailViewModel for Koin from the three Long parameters supplied when this
 * definition is resolved.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.video.VideoDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDetailViewModelDefinition : (Scope, ParametersHolder) -> VideoDetailViewModel {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): VideoDetailViewModel {
        // Parameters are taken by position as story, chat and post ids. Because all three are
        // Long, a wrong order at the call site goes unnoticed.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return VideoDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
