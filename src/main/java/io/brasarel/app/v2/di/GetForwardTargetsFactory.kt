/*
 * Creates a GetForwardTargets use case from the scope's ContentRepository and ChatRepository. This
 * ContentRepository is the sdk.data.repo type, not the v2 domain one that the story factories
 * resolve.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.chat.domain.repo.ChatRepository
import io.brasarel.sdk.data.repo.ContentRepository
import io.brasarel.sdk.v2.domain.usecases.GetForwardTargets
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetForwardTargetsFactory : (Scope, ParametersHolder) -> GetForwardTargets {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetForwardTargets {
        return GetForwardTargets(scope.get<ContentRepository>(), scope.get<ChatRepository>())
    }
}
