package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.v2.domain.usecases.user.IsUserDemoLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class IsUserDemoLiveDataProvider(
        private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> IsUserDemoLiveData {

    override fun invoke(): IsUserDemoLiveData {
        // A KoinScopeComponent uses its own scope; a plain KoinComponent uses the global root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Lookup fails with a Koin exception if nothing is registered under this qualifier.
        return scope.get(IsUserDemoLiveData::class, qualifier, parameters)
    }
}
