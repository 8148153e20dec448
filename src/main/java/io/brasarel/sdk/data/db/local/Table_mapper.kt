/*
 * Converts a stored rich-text row into the domain RichText model, keeping the post id and the
 * order of its blocks. The public toEntity sends each stored block, by its subtype, to a private
 * converter for that type. Each converter copies fields one to one and rebuilds nested values such
 * as checklist items, gallery images, link data and list elements. List style and quote alignment
 * are translated case by case.
 */
package io.brasarel.sdk.data.db.local

import io.brasarel.sdk.data.db.tables.RichTextContentTable
import io.brasarel.sdk.domain.entity.RichText

fun RichTextContentTable.toEntity(): RichText {
    val postId = this.postId
    // mapNotNull keeps the blocks in order and drops any block whose subtype is not matched below,
    // so an empty block list gives a RichText with no blocks.
    val map = blocks.mapNotNull {
        when (it) {
            is RichTextContentTable.Block.Callout -> it.toEntity()
            is RichTextContentTable.Block.CheckList -> it.toEntity()
            is RichTextContentTable.Block.Code -> it.toEntity()
            is RichTextContentTable.Block.Delimiter -> it.toEntity()
            is RichTextContentTable.Block.Gallery -> it.toEntity()
            is RichTextContentTable.Block.Header -> it.toEntity()
            is RichTextContentTable.Block.Link -> it.toEntity()
            is RichTextContentTable.Block.List -> it.toEntity()
            is RichTextContentTable.Block.Paragraph -> it.toEntity()
            is RichTextContentTable.Block.Quote -> it.toEntity()
            is RichTextContentTable.Block.Table -> RichText.Block.Table(it.id, it.withHeadings, it.content)
            else -> null
        }
    }
    return RichText(postId, map)
}

/**
 * Converts one list element, and its nested items go through toEntity as well, so deeper levels
 * are converted in the same pass.
 */
private fun RichTextContentTable.Block.List.Element.toEntity(): RichText.Block.List.Element
        = RichText.Block.List.Element(
    content = content,
    items = items.map { it.toEntity() }
)

private fun RichTextContentTable.Block.Callout.toEntity() = RichText.Block.Callout(
    id = id,
    content = content,
    icon = icon
)

private fun RichTextContentTable.Block.CheckList.toEntity() = RichText.Block.CheckList(
    id = id,
    items = items.map {
        RichText.Block.CheckList.Element(
            text = it.text,
            checked = it.checked
        )
    }
)

private fun RichTextContentTable.Block.Code.toEntity() = RichText.Block.Code(
    id = id,
    content = content
)

private fun RichTextContentTable.Block.Delimiter.toEntity() = RichText.Block.Delimiter(id = id)

private fun RichTextContentTable.Block.Gallery.toEntity() = RichText.Block.Gallery(
    id = id,
    images = images.map {
        RichText.Block.Gallery.Image(
            id = it.id,
            caption = it.caption,
            url = it.url
        )
    }
)

private fun RichTextContentTable.Block.Header.toEntity() = RichText.Block.Header(
    id = id,
    text = text,
    level = level
)

private fun RichTextContentTable.Block.Link.toEntity() = RichText.Block.Link(
    id = id,
    link = RichText.Block.Link.LinkData(
        url = link.url,
        title = link.title,
        text = link.text,
        sourceName = link.sourceName,
        image = link.image?.let {
            RichText.Block.Link.Image(
                id = it.id,
                url = it.url
            )
        }
    ),
    caption = caption
)

private fun RichTextContentTable.Block.List.toEntity() = RichText.Block.List(
    id = id,
    style = when (style) {
        RichTextContentTable.Block.List.Style.Unordered -> RichText.Block.List.Style.Unordered
        RichTextContentTable.Block.List.Style.Ordered -> RichText.Block.List.Style.Ordered
    },
    items = items.map { it.toEntity() }
)

private fun RichTextContentTable.Block.Paragraph.toEntity() = RichText.Block.Paragraph(
    id = id,
    text = text
)

private fun RichTextContentTable.Block.Quote.toEntity() = RichText.Block.Quote(
    id = id,
    text = text,
    caption = caption,
    alignment = when (alignment) {
        RichTextContentTable.Block.Quote.Alignment.Center -> RichText.Block.Quote.Alignment.Center
        RichTextContentTable.Block.Quote.Alignment.Left -> RichText.Block.Quote.Alignment.Left
    }
)
