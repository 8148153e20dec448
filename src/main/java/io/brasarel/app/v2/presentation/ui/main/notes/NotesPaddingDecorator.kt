package io.brasarel.app.v2.presentation.ui.main.notes

import io.brasarel.app.v2.presentation.ui.comments.PaddingDecorator

/** The notes list keeps the comments list's space above its first and below its last row. */
typealias NotesPaddingDecorator = PaddingDecorator
