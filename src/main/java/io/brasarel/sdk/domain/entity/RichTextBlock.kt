/*
 * Sealed base of the block types, so a when on it can be exhaustive without an else branch.
 */
package io.brasarel.sdk.domain.entity

sealed class RichTextBlock
