/*
 * Builds a PdfDetailViewModel for Koin from the three Long parameters given when this definition
 * is resolved.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.pdf.PdfDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PdfDetailViewModelDefinition : (Scope, ParametersHolder) -> PdfDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): PdfDetailViewModel {
        // Order matters: the caller's first, second and third parameters become the story, chat
        // and post ids respectively.
        val (storyId: Long, chatId: Long, postId: Long) = parametersHolder
        return PdfDetailViewModel(
            storyId = storyId,
            chatId = chatId,
            postId = postId,
        )
    }
}
