package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.data.db.notes.NotesLocal
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class NotesLocalProvider(
        private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?
) : () -> NotesLocal {

    override fun invoke(): NotesLocal {
        // Lookup order: the component's own scope if it has one, otherwise the Koin root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin throws here if no NotesLocal definition matches this qualifier.
        return scope.get(NotesLocal::class, qualifier, parameters)
    }
}
