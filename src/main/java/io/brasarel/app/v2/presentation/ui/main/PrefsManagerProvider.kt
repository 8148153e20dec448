package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.base.prefs.PrefsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class PrefsManagerProvider(
        private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> PrefsManager {

    /**
     * Resolved on every call; caching the instance is left to the Koin definition.
     */
    override fun invoke(): PrefsManager {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin calls parameters only when the matched definition needs parameters.
        return scope.get(PrefsManager::class, qualifier, parameters)
    }
}
