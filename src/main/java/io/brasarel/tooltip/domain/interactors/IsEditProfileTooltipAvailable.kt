/*
 * A suspending check, provided through Koin by the tooltip data module.
 */
package io.brasarel.tooltip.domain.interactors

interface IsEditProfileTooltipAvailable {
    suspend operator fun invoke(): Boolean
}
