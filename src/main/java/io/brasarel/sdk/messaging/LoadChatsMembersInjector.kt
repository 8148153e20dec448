/*
 * Resolves a LoadChatsMembers instance from Koin on each invoke, forwarding the stored qualifier
 * and optional parameters factory.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.messaging.actions.LoadChatsMembers
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoadChatsMembersInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LoadChatsMembers> {
    override fun invoke(): LoadChatsMembers {
        // Scope choice: the component's own scope if it is a KoinScopeComponent, else the root
        // scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(LoadChatsMembers::class, qualifier, parameters)
    }
}
