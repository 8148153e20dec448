/*
 * Decides whether the dashboard tooltip may appear: false unless the Brasarel session is logged in
 * and registered, then the active channel's canOpenDashboardEdit result, or false when there is no
 * active channel.
 */
package io.brasarel.tooltip.data.interactors

import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.domain.entity.canOpenDashboardEdit
import io.brasarel.tooltip.domain.interactors.IsDashboardTooltipAvailable

class IsDashboardTooltipAvailableImpl(
    private val channelsRepo: ContentRepository
) : IsDashboardTooltipAvailable {
    override suspend fun invoke() = with(Brasarel) {
        if (!isLoggedIn()) return@with false

        if (!isUserRegistered()) return@with false

        channelsRepo.getActiveChannel()?.canOpenDashboardEdit() ?: return@with false
    }

}
