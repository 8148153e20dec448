package io.brasarel.sdk.data

/** A post's reaction counts by emoji, and the user's own reaction if any. */
data class Reactions(
    val like: Long = 0,
    val love: Long = 0,
    val haha: Long = 0,
    val wow: Long = 0,
    val sad: Long = 0,
    val angry: Long = 0,
    val mine: Mine? = null,
) {
    /** The user's own reaction under its raw name, as the server gives it ("like", "love"…). */
    data class Mine(val raw: String)

    fun count() = like + love + haha + wow + sad + angry
}
