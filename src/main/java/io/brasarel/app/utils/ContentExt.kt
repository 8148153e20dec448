/*
 * Decides, for each post content type, whether a post may be forwarded, shared or translated. Each
 * check is an exhaustive when over PostTableContent. Forwarding depends on the chat flag, sharing
 * on a build flag, and translation on locale settings plus non-blank text fields. The translation
 * check is reachable as a function, a property or a static call, and all three run the same code.
 */
package io.brasarel.app.utils

import io.brasarel.app.BuildConfig
import io.brasarel.app.LocaleUtil
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.db.tables.PostTableContent

/**
 * Forwarding requires Brasarel.isChatEnabled. Audio, PDF, thread and rich-text posts are never
 * forwardable, and a gallery is forwardable only with exactly one item.
 */
fun PostTable.isForwardingEnabled(): Boolean =
    when (val content = content) {
        is PostTableContent.Article -> Brasarel.isChatEnabled
        is PostTableContent.Social -> Brasarel.isChatEnabled
        is PostTableContent.Gallery -> Brasarel.isChatEnabled && content.gallery.size == 1
        is PostTableContent.Video -> Brasarel.isChatEnabled
        is PostTableContent.Audio -> false
        is PostTableContent.Text -> Brasarel.isChatEnabled
        is PostTableContent.Pdf -> false
        is PostTableContent.Thread -> false
        is PostTableContent.RichTextPost -> false

    }

/**
 * Only article, social and single-item gallery posts can be shared, and only when
 * BuildConfig.SHARING_IMAGES is set; a gallery of two images returns false whatever the flag.
 */
fun PostTable.isSharingEnabled(): Boolean =
    when (val content = content) {
        is PostTableContent.Article -> BuildConfig.SHARING_IMAGES
        is PostTableContent.Social -> BuildConfig.SHARING_IMAGES
        is PostTableContent.Gallery -> content.gallery.size == 1 && BuildConfig.SHARING_IMAGES
        is PostTableContent.Video -> false
        is PostTableContent.Audio -> false
        is PostTableContent.Text -> false
        is PostTableContent.Pdf -> false
        is PostTableContent.Thread -> false
        is PostTableContent.RichTextPost -> false
    }

/**
 * Translation needs LocaleUtil enabled and a post locale that does not start with the current
 * language; with language "de", a post locale "de-AT" is not translatable.
 */
fun PostTable.isTranslationEnabled(): Boolean {
    val isLanguageTranslatable = LocaleUtil.enabled && !locale.startsWith(LocaleUtil.language)
    // Most types also need at least one non-blank field; article and rich-text posts pass on the
    // locale check alone, and galleries also count item descriptions.
    return when (val content = content) {
        is PostTableContent.Social -> isLanguageTranslatable
                && (listOf(content.text, headline).any { isNotNullOrBlank(it) })
        is PostTableContent.Article -> isLanguageTranslatable
        is PostTableContent.Audio -> isLanguageTranslatable && listOf(
            content.abstract,
            content.caption,
            content.text,
            headline
        ).any { isNotNullOrBlank(it) }

        is PostTableContent.Gallery -> isLanguageTranslatable
                && (listOf(content.abstract, content.text, headline)
                .plus(content.gallery.map { it.description }).any { isNotNullOrBlank(it) })

        is PostTableContent.Text -> isLanguageTranslatable && listOf(
            content.abstract,
            content.text,
            headline
        ).any { isNotNullOrBlank(it) }

        is PostTableContent.Video -> isLanguageTranslatable && listOf(
            content.abstract,
            content.caption,
            content.text,
            headline
        ).any { isNotNullOrBlank(it) }
        is PostTableContent.Pdf -> isLanguageTranslatable && listOf(
            content.abstract,
            content.caption,
            content.text,
            headline
        ).any { isNotNullOrBlank(it) }
        is PostTableContent.Thread -> isLanguageTranslatable
                && listOf(content.title, content.text).any { isNotNullOrBlank(it) }
        is PostTableContent.RichTextPost -> isLanguageTranslatable
    }
}

/**
 * The same check, for callers that read it as a property or pass the post.
 */
val PostTable.isTranslationEnabled: Boolean
    /**
     * The JvmName keeps this getter from clashing on the JVM with the extension function of the
     * same name.
     */
    @JvmName("translationEnabled") get() = isTranslationEnabled()

/**
 * Java callers get a separate static name for the same check.
 */
@JvmName("translationEnabledFor")
fun isTranslationEnabled(post: PostTable) = post.isTranslationEnabled()
