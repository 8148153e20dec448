/*
 * Creates a LoadStoryWithItems use case over the v2 domain ContentRepository taken from the scope.
 * This is the same repository type that LoadStoryItemsFactory uses. Call parameters go unused.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.domain.repos.ContentRepository
import io.brasarel.sdk.v2.domain.usecases.content.LoadStoryWithItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadStoryWithItemsFactory : (Scope, ParametersHolder) -> LoadStoryWithItems {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadStoryWithItems {
        return LoadStoryWithItems(scope.get<ContentRepository>())
    }
}
