/*
 * A rich text block that holds callout text alongside an icon string.
 */
package io.brasarel.sdk.domain.entity

data class CalloutBlock(val data: Data) : RichTextBlock() {
    class Data(val content: String, val icon: String)
}
