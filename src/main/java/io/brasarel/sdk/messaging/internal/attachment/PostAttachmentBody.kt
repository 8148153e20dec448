package io.brasarel.sdk.messaging.internal.attachment

import android.net.Uri

/** A file picked to be posted into a chat, with the text sent along. */
data class PostAttachmentBody(val fileUri: Uri, val text: String?)
