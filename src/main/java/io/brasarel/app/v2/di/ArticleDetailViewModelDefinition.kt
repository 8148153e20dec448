/*
 * Builds an ArticleDetailViewModel for Koin from the three Long parameters the caller supplies
 * when it resolves this definition.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.article.ArticleDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleDetailViewModelDefinition : (Scope, ParametersHolder) -> ArticleDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ArticleDetailViewModel {
        // Destructuring reads positions 0, 1 and 2 by order only, so callers must pass the story,
        // chat and post ids in exactly that order.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return ArticleDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
