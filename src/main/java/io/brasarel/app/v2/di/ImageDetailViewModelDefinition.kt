/*
 * Builds an ImageDetailViewModel for Koin from the three Long parameters passed in at resolution
 * time.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.image.ImageDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageDetailViewModelDefinition : (Scope, ParametersHolder) -> ImageDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageDetailViewModel {
        // Components are taken by position: 0 is the story id, 1 the chat id and 2 the post id, so
        // call sites must keep that order.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return ImageDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
