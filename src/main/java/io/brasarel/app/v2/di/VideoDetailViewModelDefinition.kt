package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.previews.video.VideoDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDetailViewModelDefinition : (Scope, ParametersHolder) -> VideoDetailViewModel {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): VideoDetailViewModel {
        val (peerId: Long, messageId: Long, chatId: Long) = parametersHolder
        return VideoDetailViewModel(
            peerId = peerId,
            messageId = messageId,
            chatId = chatId,
        )
    }
}
