/*
 * Defines a checklist rich-text block whose data holds one checklist element.
 */
package io.brasarel.sdk.domain.entity

/** Блок "Чеклист". */
data class ChecklistBlock(
    val `data`: Data
): RichTextBlock() {
    /**
     * Field items holds a single element, not a list.
     */
    data class Data(
        val items: ChecklistBlockElement
    )
}
