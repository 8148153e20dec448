package io.brasarel.app.ui.sharing

import io.brasarel.sdk.sharing.drafts.ArticleDraft
import io.brasarel.sdk.sharing.drafts.Draft
import io.brasarel.sdk.sharing.drafts.TextDraft

/** A text post of the shared text. */
fun createPostDraftFromTextBlock(text: String): Draft = TextDraft(text = text)

/** An article post of the shared link; the server reads its title and picture. */
fun createPostDraftFromUrlBlock(url: String): Draft = ArticleDraft(url = url)
