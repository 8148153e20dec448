package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.usecases.channel.GetUserChannelsFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetUserChannelsFlowProvider(
        private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> GetUserChannelsFlow {

    /**
     * Each call resolves again; whether the instance is shared depends on its Koin definition.
     */
    override fun invoke(): GetUserChannelsFlow {
        // A scoped component resolves from its own scope; any other falls back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(GetUserChannelsFlow::class, qualifier, parameters)
    }
}
