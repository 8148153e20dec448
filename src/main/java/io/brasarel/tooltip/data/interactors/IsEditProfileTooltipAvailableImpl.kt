/*
 * Reports the edit-profile tooltip as available only for a logged-in, registered user whose
 * fetched profile lacks an avatar.
 */
package io.brasarel.tooltip.data.interactors

import io.brasarel.sdk.Brasarel
import io.brasarel.tooltip.domain.interactors.IsEditProfileTooltipAvailable

class IsEditProfileTooltipAvailableImpl : IsEditProfileTooltipAvailable {
    private val brasarel = Brasarel

    override suspend fun invoke() = with(brasarel) {
        if (!isLoggedIn()) return@with false

        if (!isUserRegistered()) return@with false

        // A null result from getMeAsync also yields true.
        getMeAsync()?.avatar == null
    }

}
