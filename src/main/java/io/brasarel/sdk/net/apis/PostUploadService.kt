/*
 * Turns a share draft into HTTP posts to the configured host's /api/v3 endpoints and sends them
 * with the injected OkHttp client. uploadPost picks a builder from the draft's type. Each builder
 * first uploads any local files through uploadFile, which posts each file on its own and reads
 * back a numeric id. It then puts those ids and the draft's text fields into one body. Story and
 * chat destinations map to different paths, and every request goes through post, which awaits the
 * JSON reply.
 */
package io.brasarel.sdk.net.apis

import com.google.gson.JsonObject

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.model.sharing.Destination
import io.brasarel.sdk.sharing.drafts.ArticleDraft
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.sharing.drafts.DraftType
import io.brasarel.sdk.sharing.drafts.MediaDraft
import io.brasarel.sdk.sharing.drafts.SocialDraft
import io.brasarel.sdk.sharing.drafts.TextDraft
import io.brasarel.sdk.util.addField
import io.brasarel.sdk.util.addFile
import io.brasarel.sdk.util.awaitJson
import io.brasarel.sdk.util.compressVideo

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PostUploadService : KoinComponent {
    /**
     * Koin resolves this lazily on first use, so an OkHttpClient binding must be registered before
     * the first upload.
     */
    private val client by inject<OkHttpClient>()
    /**
     * This is a getter rather than a stored value, so each request reads api_host from the
     * configuration when the request is built.
     */
    private val host
        get() = Brasarel.configuration.api_host

    internal suspend fun post(path: String, body: RequestBody): JsonObject {
        // The path goes after a fixed prefix: for example, chats/42/items gives
        // host/api/v3/chats/42/items.
        val request = Request.Builder().url("$host/api/v3/$path")
                .post(body)
                .build()
        // Suspends until the call completes and returns the body parsed as a JSON object; nothing
        // here catches errors, so a failure from awaitJson reaches the caller.
        return client.newCall(request).awaitJson()
    }

    private suspend fun uploadArticleDraft(draft: ArticleDraft, destination: Destination, formattedText: String, published: Boolean): JsonObject {
        // The local image is uploaded before the form is built so that its id can go in the form;
        // with no imageFile, imageId is null.
        val imageId = draft.imageFile?.uploadFile("image/*", "extension/image")
        val body = FormBody.Builder()
                .addField("type", "article")
                .addField("title", draft.title)
                .addField("abstract", draft.abstract)
                .addField("sourceName", draft.source)
                .addField("imageId", imageId)
                .addField("image", draft.image)
                .addField("url", draft.url)
                .addField("headline", draft.comment)
                .addField("published", published)
                .addField("formattedText", formattedText)
                .build()
        // This when has no else branch, so it must cover every Destination.Type; stories post
        // under extension/story and chats under the chat's items.
        val path = when(destination.type) {
            Destination.Type.Story -> "extension/story/${destination.id}"
            Destination.Type.Chat -> "chats/${destination.id}/items"
        }
        return post(path, body)
    }

    // Uploads the file on the IO dispatcher and returns the id of the stored file.
    private suspend fun File.uploadFile(mimeType: String, path: String): Long {
        return withContext(Dispatchers.IO) {
            val body = MultipartBody.Builder()
                    .addFile("file", mimeType, this@uploadFile)
                    .setType("multipart/form-data".toMediaTypeOrNull()!!)
                    .build()
            // The reply must hold an id field readable as a long; Gson's get returns null for a
            // missing key, so the call fails here.
            post(path, body).get("id").asLong
        }
    }

    private suspend fun uploadImageDraft(draft: MediaDraft, destination: Destination, formattedText: String, published: Boolean): JsonObject {
        // Unlike the other builders, this one sends the image bytes in the same multipart request
        // as the text fields and posts to the destination's image sub-path.
        val body = MultipartBody.Builder()
                .addField("headline", draft.comment)
                .addField("caption", draft.caption)
                .addField("text", draft.text)
                .addFile("file", "image/*", draft.image)
                .addField("published", published)
                .addField("formattedText", formattedText)
                .setType("multipart/form-data".toMediaTypeOrNull()!!)
                .build()
        val path = when(destination.type) {
            Destination.Type.Story -> "extension/story/${destination.id}/image"
            Destination.Type.Chat -> "chats/${destination.id}/items/image"
        }
        return post(path, body)
    }

    private suspend fun uploadMediaDraft(draft: MediaDraft, destination: Destination, formattedText: String, published: Boolean): JsonObject {
        // Only the image, video and audio types are accepted; any other type throws an
        // IllegalStateException before any file is uploaded.
        val type = when (draft.type) {
            DraftType.Image -> "image"
            DraftType.Video -> "video"
            DraftType.Audio -> "audio"
            else -> error("Wrong Draft type")
        }
        // The uploads run one after another before the form is built; if one throws, the remaining
        // uploads and the final post are skipped.
        val imageId = draft.preview?.uploadFile("image/*", "extension/image")
        val image = draft.image?.uploadFile("image/*", "extension/image")
        // The video passes through compressVideo first, so a large file is replaced by its
        // compressed copy before it is uploaded.
        val file = draft.video?.compressVideo()?.uploadFile("video/*", "extension/video")
        val audio = draft.audio?.uploadFile("audio/*", "extension/audio")
        val body = FormBody.Builder()
                .addField("type", type)
                .addField("headline", draft.comment)
                .addField("title", draft.caption)
                .addField("text", draft.text)
                .addField("imageId", imageId)
                .addField("image", image)
                .addField("videoId", file)
                .addField("audioId", audio)
                .addField("published", published)
                .addField("formattedText", formattedText)
                .build()
        val path = when(destination.type) {
            Destination.Type.Story -> "extension/story/${destination.id}"
            Destination.Type.Chat -> "chats/${destination.id}/items"
        }
        return post(path, body)
    }

    private suspend fun uploadSocialDraft(draft: SocialDraft, destination: Destination, formattedText: String, published: Boolean): JsonObject {
        // Only the local image file is uploaded; the quoted person's image and the other quote
        // fields are sent as given.
        val imageId = draft.imageFile?.uploadFile("image/*", "extension/image")
        val body = FormBody.Builder()
                .addField("type", "quote")
                .addField("url", draft.url)
                .addField("quote", draft.quote)
                .addField("quoteSource", draft.quoteSource)
                .addField("quotePerson", draft.quotePersonName)
                .addField("quotePersonHandle", draft.quotePersonHandle)
                .addField("quotePersonImage", draft.quotePersonImage)
                .addField("quoteCreated", draft.quoteCreated)
                .addField("image", draft.image)
                .addField("imageId", imageId)
                .addField("headline", draft.comment)
                .addField("published", published)
                .addField("formattedText", formattedText)
                .build()
        val path = when(destination.type) {
            Destination.Type.Story -> "extension/story/${destination.id}"
            Destination.Type.Chat -> "chats/${destination.id}/items"
        }
        return post(path, body)
    }

    private suspend fun uploadTextDraft(draft: TextDraft, destination: Destination, formattedText: String, published: Boolean): JsonObject {
        // A text draft carries no files, so it needs only this single form post.
        val body = FormBody.Builder()
                .addField("type", "editorial")
                .addField("headline", draft.comment)
                .addField("text", draft.text)
                .addField("published", published.toString())
                .addField("formattedText", formattedText)
                .build()
        val path = when(destination.type) {
            Destination.Type.Story -> "extension/story/${destination.id}"
            Destination.Type.Chat -> "chats/${destination.id}/items"
        }
        return post(path, body)
    }

    // Videos of 100000000 bytes or more are transcoded down before uploading.
    suspend fun File.compressVideo(): File = when {
            // The comparison is strict: a file of 99999999 bytes is returned unchanged, while one
            // of exactly 100000000 bytes goes through the three-argument compressVideo.
            length() < 100000000 -> this
            else -> compressVideo(Brasarel.context, this, 100000000)
        }

    /**
     * The JSON reply from the final post is dropped, so callers learn of a failure only through a
     * thrown exception.
     */
    suspend fun uploadPost(draft: Draft, destination: Destination, formattedText: String, published: Boolean) {
        // Each branch casts the draft to the class its type implies, so a draft whose class does
        // not match its type throws ClassCastException. Image drafts go to the multipart builder,
        // while video and audio share uploadMediaDraft.
        when(draft.type) {
            DraftType.Article -> uploadArticleDraft(draft as ArticleDraft, destination, formattedText, published)
            DraftType.Social -> uploadSocialDraft(draft as SocialDraft, destination, formattedText, published)
            DraftType.Image -> uploadImageDraft(draft as MediaDraft, destination, formattedText, published)
            DraftType.Video -> uploadMediaDraft(draft as MediaDraft, destination, formattedText, published)
            DraftType.Audio -> uploadMediaDraft(draft as MediaDraft, destination, formattedText, published)
            DraftType.Text -> uploadTextDraft(draft as TextDraft, destination, formattedText, published)
            // An upload of a Media draft throws IllegalStateException; any type not listed falls
            // to the else branch and sends nothing.
            DraftType.Media -> error("Media draft type its only for editing")
            else -> {}
        }
    }
}
