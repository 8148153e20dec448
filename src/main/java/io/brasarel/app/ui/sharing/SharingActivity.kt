/*
 * Turns a shared ACTION_SEND intent into a post draft and opens it in the draft editor. onCreate
 * shows a progress view and calls handleIntent in a coroutine. handleIntent picks the draft kind
 * from the MIME type and the shared text. For media types, the shared stream is first copied into
 * a temp file on the IO dispatcher, and a MediaDraft is built from that file. If a draft results,
 * it goes to DraftEditDialog with onErrorReceived as its error callback; otherwise the activity
 * finishes.
 */
package io.brasarel.app.ui.sharing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.widget.Toast
import io.kit.base.extentions.copyFrom
import io.brasarel.app.BuildConfig
import io.brasarel.app.R
import io.brasarel.app.common.AppActivity
import io.brasarel.app.views.FunnyProgressView
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.sharing.drafts.MediaDraft
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingActivity : AppActivity() {

    private lateinit var progress: FunnyProgressView

    /**
     * Copies the shared stream into a new temp file with a random UUID name and an ".audio"
     * suffix, then wraps the file in a base audio draft; the work runs on Dispatchers.IO.
     */
    private suspend fun createPostDraftFromAudioUri(uri: Uri): Draft = withContext(Dispatchers.IO) {
        val destFile = File.createTempFile(UUID.randomUUID().toString(), ".audio")
        val input = contentResolver.openInputStream(uri)!!
        destFile.copyFrom(input)

        MediaDraft.baseAudioDraft(destFile)
    }

    /**
     * Follows the same copy pattern as the audio path, but uses an ".image" suffix and builds an
     * image draft.
     */
    private suspend fun createPostDraftFromImageUri(uri: Uri): Draft = withContext(Dispatchers.IO) {
        val destFile = File.createTempFile(UUID.randomUUID().toString(), ".image")
        val input = contentResolver.openInputStream(uri)!!
        destFile.copyFrom(input)

        MediaDraft.baseImageDraft(destFile)
    }

    private suspend fun createPostDraftFromText(text: String) = withContext(Dispatchers.IO) {
        createPostDraftFromTextBlock(text)
    }

    private suspend fun createPostDraftFromUrl(url: String) = withContext(Dispatchers.IO) {
        createPostDraftFromUrlBlock(url)
    }

    /**
     * Follows the same copy pattern as the audio path, but uses a ".video" suffix and builds a
     * video draft.
     */
    private suspend fun createPostDraftFromVideoUri(uri: Uri): Draft = withContext(Dispatchers.IO) {
        val destFile = File.createTempFile(UUID.randomUUID().toString(), ".video")
        val input = contentResolver.openInputStream(uri)!!
        destFile.copyFrom(input)

        MediaDraft.baseVideoDraft(destFile)
    }

    /**
     * A null return means nothing usable was shared; onCreate then finishes without showing the
     * editor.
     */
    private suspend fun handleIntent(intent: Intent): Draft? {
        if (intent.action != Intent.ACTION_SEND) {
            return null
        }

        val type = intent.type ?: return null
        val sharedText: String? = intent.getStringExtra(Intent.EXTRA_TEXT)

        // Shared text containing a link is turned into a link draft
        if (type == "text/plain" && sharedText != null && findUrl(sharedText) != null) {
            return createPostDraftFromUrl(findUrl(sharedText)!!)
        }

        // Plain text reaches this point only when no URL was found. Each media branch reads
        // EXTRA_STREAM and casts it to Uri. Any other MIME type gives null.
        return when {
            type == "text/plain" && sharedText != null ->
                createPostDraftFromText(sharedText)
            type.startsWith("image/") -> {
                val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
                createPostDraftFromImageUri(uri as Uri)
            }
            type.startsWith("video/") -> {
                val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
                createPostDraftFromVideoUri(uri as Uri)
            }
            type.startsWith("audio/") -> {
                val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)!!
                createPostDraftFromAudioUri(uri as Uri)
            }
            else -> null
        }
    }

    /**
     * An IOException shows the no-internet message, and every other error shows the generic one;
     * the activity closes in both cases.
     */
    private fun onErrorReceived(exception: Throwable) {
        val message =
            if (exception is IOException)
                getString(R.string.error_no_internet)
            else
                getString(R.string.error_unknown_error)

        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        exception.printStackTrace()

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        progress = FunnyProgressView(this)

        setContentView(progress)

        // The progress animation runs only while the draft is built; it is stopped before the
        // dialog opens or the activity finishes.
        launch {
            progress.start()

            val draft = handleIntent(intent)

            progress.stop()

            return@launch if (draft != null) {
                DraftEditDialog.show(
                    this@SharingActivity,
                    draft,
                    PublishMode.AllChannels(BuildConfig.CHAT_ENABLED),
                    this@SharingActivity::onErrorReceived
                )
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Returns the first substring that matches Android's WEB_URL pattern, or null when nothing
         * matches.
         */
        private fun findUrl(input: String): String? {
            val m = Patterns.WEB_URL.matcher(input)

            if (m.find())
                return m.group()

            return null
        }
    }
}
