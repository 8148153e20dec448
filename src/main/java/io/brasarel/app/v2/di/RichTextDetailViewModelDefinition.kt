/*
 * Builds a RichTextDetailViewModel for Koin from three positional parameters passed at resolution
 * time.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.rich_text.RichTextDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RichTextDetailViewModelDefinition : (Scope, ParametersHolder) -> RichTextDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): RichTextDetailViewModel {
        // Index access casts each value to the constructor's parameter type, so the caller must
        // pass story, chat and post ids in that order.
        return RichTextDetailViewModel(
            storyId = parametersHolder[0],
            chatId = parametersHolder[1],
            postId = parametersHolder[2],
        )
    }

}
