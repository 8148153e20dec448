/*
 * Binds the two tooltip interfaces to their implementations as Koin factories, so each injection
 * gets a new object. The dashboard check takes one dependency that Koin resolves, and the
 * edit-profile check takes none.
 */
package io.brasarel.tooltip.data.di

import io.brasarel.tooltip.data.interactors.IsDashboardTooltipAvailableImpl
import io.brasarel.tooltip.data.interactors.IsEditProfileTooltipAvailableImpl
import io.brasarel.tooltip.domain.interactors.IsDashboardTooltipAvailable
import io.brasarel.tooltip.domain.interactors.IsEditProfileTooltipAvailable
import org.koin.dsl.module

val tooltipsDataModule = module {
    factory<IsDashboardTooltipAvailable> { IsDashboardTooltipAvailableImpl(get()) }
    factory<IsEditProfileTooltipAvailable> { IsEditProfileTooltipAvailableImpl() }
}
