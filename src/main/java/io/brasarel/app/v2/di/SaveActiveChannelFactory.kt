/*
 * Returns a new SaveActiveChannel on every call, taking nothing from the scope or the parameters.
 * The internal modifier keeps this factory visible only within its module.
 */
package io.brasarel.app.v2.di

import io.brasarel.sdk.v2.domain.usecases.channels.SaveActiveChannel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveActiveChannelFactory : Function2<Scope, ParametersHolder, SaveActiveChannel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveActiveChannel {
        return SaveActiveChannel()
    }
}
