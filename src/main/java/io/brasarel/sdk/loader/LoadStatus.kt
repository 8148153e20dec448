package io.brasarel.sdk.loader

import java.io.File

/** How a file is downloaded; DEFAULT is a plain GET. */
class LoadOption {
    companion object {
        val DEFAULT = LoadOption()
    }
}

/** The progress of a download: bytes loaded of total (-1 when unknown), then the file or the failure. */
sealed class LoadStatus {
    class Loading(val loaded: Int, val total: Int) : LoadStatus()
    class Success(val file: File) : LoadStatus()
    class Failure(val e: Throwable) : LoadStatus()
}
