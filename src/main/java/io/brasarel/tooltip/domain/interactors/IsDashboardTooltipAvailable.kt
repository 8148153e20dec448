/*
 * A suspending check whose implementation Koin supplies from the tooltip data module.
 */
package io.brasarel.tooltip.domain.interactors

interface IsDashboardTooltipAvailable {
    suspend operator fun invoke(): Boolean
}
