/*
 * Converts a rich-text post bean from the API into the domain RichText entity. The top-level
 * extension sends each block through mapBlock, which picks a converter by the bean's concrete
 * type. Most converters return null when a required field is missing, and such blocks are dropped
 * instead of failing the whole post. The list, checklist and gallery item helpers drop invalid
 * items the same way. Optional fields such as captions or link images are kept as null.
 */
package io.brasarel.sdk.data.api.remotes.rich_text

import android.util.Log
import io.brasarel.sdk.data.api.beans.posts.content.RichTextBlockBean
import io.brasarel.sdk.data.api.beans.posts.content.RichTextPostContent
import io.brasarel.sdk.domain.entity.RichText

/**
 * Short names for the nested bean types that the item helpers below receive.
 */
typealias RemoteListElement = RichTextBlockBean.ListBlockBean.Element
typealias RemoteListStyle = RichTextBlockBean.ListBlockBean.Style
typealias RemoteCheckListElement = RichTextBlockBean.CheckListBlockBean.Element
typealias RemoteGalleryImage = RichTextBlockBean.GalleryBlockBean.Item

private const val TAG = "RichTextPostContent"

/**
 * Null blocks, or blocks that all fail to map, give an empty block list rather than null. The
 * surviving blocks keep their original order.
 */
fun RichTextPostContent.toEntity(postId: Long): RichText =
    RichText(
        postId,
        blocks?.mapNotNull { mapBlock(it) }
            ?.ifEmpty { null }
            ?: emptyList())


/**
 * A null bean fails every `is` check and lands in else, so it is logged and dropped like an
 * unknown subtype. Every outcome, including null, is then logged.
 */
private fun mapBlock(bean: RichTextBlockBean?) =
    when (bean) {
        is RichTextBlockBean.CalloutBlockBean -> bean.toEntity()
        is RichTextBlockBean.CheckListBlockBean -> bean.toEntity()
        is RichTextBlockBean.CodeBlockBean -> bean.toEntity()
        is RichTextBlockBean.DelimiterClockBean -> bean.toEntity()
        is RichTextBlockBean.EmbedLinkBlockBean -> bean.toEntity()
        is RichTextBlockBean.GalleryBlockBean -> bean.toEntity()
        is RichTextBlockBean.HeaderBlockBean -> bean.toEntity()
        is RichTextBlockBean.ListBlockBean -> bean.toEntity()
        is RichTextBlockBean.ParagraphBlockBean -> bean.toEntity()
        is RichTextBlockBean.QuoteBlockBean -> bean.toEntity()
        is RichTextBlockBean.TableBlockBean -> bean.toEntity()
        else -> {
            Log.d(TAG, "unknown block " + bean)
            null
        }
    }.also {
        Log.d(TAG, "processed item result" + it)
    }

/**
 * Recursive: an element without content is dropped along with its whole subtree, while a kept
 * parent keeps only its valid children. E.g. content "a" with items [null, {content "b"}] gives
 * Element("a", [Element("b", [])]).
 */
private fun RemoteListElement?.mapListElement(): RichText.Block.List.Element? {
    this ?: return null
    val content = content ?: return null
    val items = items?.mapNotNull { it.mapListElement() }?.ifEmpty { null } ?: emptyList()

    return RichText.Block.List.Element(content, items)
}

/**
 * Both text and checked are required; a missing one drops only this item.
 */
private fun RemoteCheckListElement?.mapCheckListElement(): RichText.Block.CheckList.Element? {
    this ?: return null
    return RichText.Block.CheckList.Element(
        text ?: return null,
        checked ?: return null
    )
}


/**
 * Image id, image url and caption must all be present for the image to be kept.
 */
private fun RemoteGalleryImage?.mapGalleryImage(): RichText.Block.Gallery.Image? {
    this ?: return null
    return RichText.Block.Gallery.Image(
        image?.id ?: return null,
        image?.url ?: return null,
        caption ?: return null
    )
}

/**
 * Both content and icon must be present, or the whole callout is dropped.
 */
private fun RichTextBlockBean.CalloutBlockBean.toEntity(): RichText.Block.Callout? {
    return RichText.Block.Callout(
        id = id,
        content = data?.content ?: return null,
        icon = data?.icon ?: return null
    )
}

/**
 * The return inside ifEmpty exits toEntity itself, so a checklist whose items are missing or all
 * invalid yields no block.
 */
private fun RichTextBlockBean.CheckListBlockBean.toEntity(): RichText.Block.CheckList? {
    return RichText.Block.CheckList(
        id = id,
        items = data?.items
            ?.mapNotNull { it.mapCheckListElement() }
            ?.ifEmpty { return null }
            ?: return null
    )
}


private fun RichTextBlockBean.CodeBlockBean.toEntity(): RichText.Block.Code? {
    val code = data?.code ?: return null
    return RichText.Block.Code(id, code)
}

/**
 * Carries only the id, so this block is never dropped.
 */
private fun RichTextBlockBean.DelimiterClockBean.toEntity() =
    RichText.Block.Delimiter(id)

/**
 * Url, title, text and sourceName are required; caption and image may be null.
 */
private fun RichTextBlockBean.EmbedLinkBlockBean.toEntity(): RichText.Block.Link? {
    val caption = data?.caption
    return RichText.Block.Link(
        id = id,
        link = RichText.Block.Link.LinkData(
            url = data?.link?.url ?: return null,
            title = data?.link?.title ?: return null,
            text = data?.link?.text ?: return null,
            sourceName = data?.link?.sourceName ?: return null,
            image = data?.link?.image?.let {
                // return@let leaves only the let, so an image lacking id or url becomes null while
                // the link block is still kept.
                RichText.Block.Link.Image(
                    id = it.id ?: return@let null,
                    url = it.url ?: return@let null
                )
            },
        ),
        caption = caption
    )
}

/**
 * Follows the checklist rule: with no valid images, no gallery block is produced.
 */
private fun RichTextBlockBean.GalleryBlockBean.toEntity(): RichText.Block.Gallery? {
    return RichText.Block.Gallery(
        id = id,
        images = data?.items
            ?.mapNotNull { it.mapGalleryImage() }
            ?.ifEmpty { return null }
            ?: return null
    )
}

private fun RichTextBlockBean.HeaderBlockBean.toEntity(): RichText.Block.Header? {
    val text = data?.text ?: return null
    val level = data?.level ?: return null
    return RichText.Block.Header(
        id = id,
        text = text,
        level = level
    )
}

private fun RichTextBlockBean.ListBlockBean.toEntity(): RichText.Block.List? {
    return RichText.Block.List(
        id = id,
        style = when (data?.style ?: return null) {
            RemoteListStyle.Unordered -> RichText.Block.List.Style.Unordered
            RemoteListStyle.Ordered -> RichText.Block.List.Style.Ordered
        },
        items = data?.items
            ?.mapNotNull { it.mapListElement() }
            ?.ifEmpty { return null }
            ?: return null
    )
}

private fun RichTextBlockBean.ParagraphBlockBean.toEntity(): RichText.Block.Paragraph? {
    return RichText.Block.Paragraph(
        id = id,
        text = data?.text ?: return null
    )
}

private fun RichTextBlockBean.QuoteBlockBean.toEntity(): RichText.Block.Quote? {
    return RichText.Block.Quote(
        id = id,
        text = data?.text ?: return null,
        caption = data?.caption,
        alignment = when (data?.alignment ?: return null) {
            RichTextBlockBean.QuoteBlockBean.Alignment.Center -> RichText.Block.Quote.Alignment.Center
            RichTextBlockBean.QuoteBlockBean.Alignment.Left -> RichText.Block.Quote.Alignment.Left
        }
    )
}

/**
 * Only missing data drops a table; withHeadings and content are passed through unchanged.
 */
private fun RichTextBlockBean.TableBlockBean.toEntity() =
    data?.let {
        RichText.Block.Table(
            id,
            withHeadings = it.withHeadings,
            content = it.content
        )
    }
