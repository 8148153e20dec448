/*
 * Turns a domain RichText into its storage form, RichTextContentTable, block by block. The public
 * RichText.toEntity copies postId and passes each block to a dispatcher that picks the private
 * overload for the block's subtype. Each overload copies fields one to one and maps nested lists
 * in the same order. Nothing is filtered or validated, so the output has exactly as many blocks,
 * items and images as the input.
 */
package io.brasarel.sdk.data.db.local

import io.brasarel.sdk.data.db.tables.RichTextContentTable
import io.brasarel.sdk.domain.entity.RichText

private fun toEntity(
    block: RichText.Block.Callout
) =
    RichTextContentTable.Block.Callout(
        id = block.id,
        content = block.content,
        icon = block.icon,
    )

private fun toEntity(
    block: RichText.Block.CheckList
) =
    RichTextContentTable.Block.CheckList(
        id = block.id,
        items = block.items.map {
            RichTextContentTable.Block.CheckList.Element(
                text = it.text,
                checked = it.checked,
            )
        }
    )

private fun toEntity(
   block:  RichText.Block.Code
) = RichTextContentTable.Block.Code(
    id = block.id,
    content = block.content,
)

private fun toEntity(
   block: RichText.Block.Delimiter
) =
    RichTextContentTable.Block.Delimiter(
        id = block.id,
    )

private fun toEntity(block: RichText.Block.Gallery) =
    RichTextContentTable.Block.Gallery(
        id = block.id,
        images = block.images.map {
            RichTextContentTable.Block.Gallery.Image(
                id = it.id,
                caption = it.caption,
                url = it.url,
            )
        }
    )

private fun toEntity(block: RichText.Block.Header) =
    RichTextContentTable.Block.Header(
        id = block.id,
        text = block.text,
        level = block.level,
    )

/**
 * A missing link image stays null; a present one keeps only its id and url.
 */
private fun toEntity(block: RichText.Block.Link) =
    RichTextContentTable.Block.Link(
        id = block.id,
        link = RichTextContentTable.Block.Link.LinkData(
            url = block.link.url,
            title = block.link.title,
            text = block.link.text,
            sourceName = block.link.sourceName,
            image = block.link.image?.let { image ->
                RichTextContentTable.Block.Link.Image(
                    id = image.id,
                    url = image.url,
                )
            },
        ),
        caption = block.caption,
    )

// Nested list elements are mapped recursively
private fun toEntity(element: RichText.Block.List.Element): RichTextContentTable.Block.List.Element =
    RichTextContentTable.Block.List.Element(
        content = element.content,
        items = element.items.map(::toEntity),
    )

/**
 * The style when has no else, so a new domain style will not compile until it gets a branch here.
 */
private fun toEntity(block: RichText.Block.List) =
    RichTextContentTable.Block.List(
        id = block.id,
        style = when (block.style) {
            RichText.Block.List.Style.Unordered -> RichTextContentTable.Block.List.Style.Unordered
            RichText.Block.List.Style.Ordered -> RichTextContentTable.Block.List.Style.Ordered
        },
        items = block.items.map(::toEntity),
    )

private fun toEntity(block: RichText.Block.Paragraph) =
    RichTextContentTable.Block.Paragraph(
        id = block.id,
        text = block.text,
    )

/**
 * As with list style, each alignment maps by name and a new value needs its own branch.
 */
private fun toEntity(block: RichText.Block.Quote) =
    RichTextContentTable.Block.Quote(
        id = block.id,
        text = block.text,
        caption = block.caption,
        alignment = when (block.alignment) {
            RichText.Block.Quote.Alignment.Center -> RichTextContentTable.Block.Quote.Alignment.Center
            RichText.Block.Quote.Alignment.Left -> RichTextContentTable.Block.Quote.Alignment.Left
        }
    )

private fun toEntity(block: RichText.Block.Table) =
    RichTextContentTable.Block.Table(
        id = block.id,
        withHeadings = block.withHeadings,
        content = block.content,
    )

/**
 * This when is an expression with no else branch, so it must cover every block subtype; adding one
 * to RichText.Block fails to compile until it is handled here.
 */
private fun toEntity(block: RichText.Block): RichTextContentTable.Block =
    when (block) {
        is RichText.Block.Callout -> toEntity(block)
        is RichText.Block.CheckList -> toEntity(block)
        is RichText.Block.Code -> toEntity(block)
        is RichText.Block.Delimiter -> toEntity(block)
        is RichText.Block.Gallery -> toEntity(block)
        is RichText.Block.Header -> toEntity(block)
        is RichText.Block.Link -> toEntity(block)
        is RichText.Block.List -> toEntity(block)
        is RichText.Block.Paragraph -> toEntity(block)
        is RichText.Block.Quote -> toEntity(block)
        is RichText.Block.Table -> toEntity(block)
    }

/**
 * This is the only public entry point. Blocks keep their order, and an empty block list gives an
 * empty list. For example, a List block whose one element has two nested elements becomes a stored
 * List with one element holding two mapped elements.
 */
fun RichText.toEntity() =
    RichTextContentTable(
        postId = postId,
        blocks = blocks.map(::toEntity),
    )
