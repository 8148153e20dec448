/*
 * Resolves a ChatRemote from Koin each time it is invoked, passing through the stored qualifier
 * and parameters factory.
 */
package io.brasarel.sdk.messaging

import io.brasarel.sdk.chat.data.api.ChatRemote
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ChatRemoteInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ChatRemote> {
    override fun invoke(): ChatRemote {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ChatRemote::class, qualifier, parameters)
    }
}
