package io.brasarel.sdk.domain.entity

/** Элемент чеклиста в блоке с чеклистом. */
data class ChecklistBlockElement(
    val content: String,
    val checked: Boolean
)
