package io.brasarel.sdk.data.db.tables

/**
 * The offset of the next feed page. The id is fixed, so saving a key replaces the previous one.
 */
data class FeedLoadKeys(val id: Long = ID, val offset: Int) {
    companion object {
        const val ID = 1L
    }
}
