package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.iam.domain.interactors.GetInAppMessageUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class GetInAppMessageUseCaseProvider(
        private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> GetInAppMessageUseCase {

    /**
     * Each call resolves again, so scope changes between calls affect which instance is returned.
     */
    override fun invoke(): GetInAppMessageUseCase {
        // Falls back to the root scope when the component has no scope of its own.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(GetInAppMessageUseCase::class, qualifier, parameters)
    }
}
