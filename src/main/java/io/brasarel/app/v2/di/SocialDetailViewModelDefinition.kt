/*
 * Builds a SocialDetailViewModel for Koin from the three Long parameters the caller passes when
 * resolving it.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.social.SocialDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocialDetailViewModelDefinition : (Scope, ParametersHolder) -> SocialDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocialDetailViewModel {
        // Reads parameters 0, 1 and 2 as the story, chat and post ids; a caller passing fewer than
        // three makes resolution fail.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return SocialDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
