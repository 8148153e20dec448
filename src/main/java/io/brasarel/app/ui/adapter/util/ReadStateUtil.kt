/*
 * A post counts as read only when the POST_READ_STATUS build flag is on and read is non-null.
 */
package io.brasarel.app.ui.adapter.util

import io.brasarel.app.BuildConfig
import io.brasarel.sdk.data.db.dto.PostEntity

internal fun PostEntity.isRead(): Boolean {
    return BuildConfig.POST_READ_STATUS && this.read != null
}
