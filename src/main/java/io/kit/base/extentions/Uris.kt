package io.kit.base.extentions

import android.net.Uri

/**
 * A picked file's uri with its MIME type and the type's group ("image", "video", ...).
 */
sealed class SpecUri(val uri: Uri, val type: String, val group: String)

class ImageUri(uri: Uri, type: String, group: String) : SpecUri(uri, type, group)

class VideoUri(uri: Uri, type: String, group: String) : SpecUri(uri, type, group)

class OtherUri(uri: Uri, type: String, group: String) : SpecUri(uri, type, group)

/**
 * -1 stands for a value the file does not give.
 */
data class VideoMeta(val width: Int, val height: Int, val duration: Long)
