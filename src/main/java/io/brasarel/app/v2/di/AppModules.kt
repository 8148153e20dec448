package io.brasarel.app.v2.di

import io.brasarel.app.v2.presentation.ui.comments.PostCommentsLaunchMode
import io.brasarel.app.v2.presentation.ui.comments.PostCommentsViewModel
import io.brasarel.app.v2.ui.previews.gallery.GalleryViewerModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModels = module {
    viewModel { settingsViewModelDefinition(this) }

    viewModel { articleDetailViewModelDefinition(this) }
    viewModel { socialDetailViewModelDefinition(this) }

    viewModel { imageDetailViewModelDefinition(this) }
    viewModel { videoDetailViewModelDefinition(this) }
    viewModel { audioDetailViewModelDefinition(this) }

    viewModel { pdfDetailViewModelDefinition(this) }

    // The three Longs are destructured by position from the caller's parametersOf, so callers must
    // pass messageId, startDownloadId and initialAttachmentId in exactly this order.
    viewModel { (messageId: Long, startDownloadId: Long, initialAttachmentId: Long) ->
        GalleryViewerModel(
            messageId,
            startDownloadId,
            initialAttachmentId,
        )
    }
    // The launch mode is not resolved from the graph; every caller must supply it through
    // parametersOf.
    viewModel { (launchMode: PostCommentsLaunchMode) ->
        PostCommentsViewModel(
            launchMode,
        )
    }
    viewModel { mainViewModelDefinition(this) }

    viewModel { forwardSheetViewModelDefinition(this) }

    viewModel { signUpViewModelDefinition(this) }

    viewModel { richTextDetailViewModelDefinition(this) }
}
