/*
 * Transforms a user state so canEdit is true if at least one channel's canEdit returns true; an
 * empty list yields false.
 */
package io.brasarel.sdk.data.repo

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.db.tables.channels.ChannelTable

private class UserStateEditRights(
    private val channels: List<ChannelTable>,
) : (Brasarel.UserState) -> Brasarel.UserState {
    override fun invoke(state: Brasarel.UserState): Brasarel.UserState {
        return state.copy(canEdit = channels.any { it.canEdit() })
    }
}
