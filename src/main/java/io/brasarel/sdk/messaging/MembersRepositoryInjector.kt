/*
 * Resolves a MembersRepository from Koin on each invoke, forwarding the stored qualifier and
 * optional parameters factory.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.domain.repo.MembersRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class MembersRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MembersRepository> {
    override fun invoke(): MembersRepository {
        // Scope choice: the component's own scope if it is a KoinScopeComponent, else the root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(MembersRepository::class, qualifier, parameters)
    }
}
