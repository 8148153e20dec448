/*
 * Asks the Koin container that the Application starts under Robolectric to build each registered
 * definition, and gathers the failures into one string. A definition that fails only for lack of
 * parameters is retried with (1, -1, 1). It is passed over if it then still lacks parameters or
 * fails with a ClassCastException. Any other failure is reported with its innermost cause, so one
 * assertion lists every broken binding at once.
 */
package io.brasarel.app.v2.di

import io.brasarel.app.BrasarelApp
import io.brasarel.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The graph that the Application starts resolves every definition it holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrasarelApp::class)
class ModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        StubServer.start()
        val koin = GlobalContext.get()
        // runCatching turns a failed resolution into its Throwable and a successful one into null.
        fun resolve(definition: BeanDefinition<*>, parameters: ParametersDefinition?) =
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier, parameters) }.exceptionOrNull()
        // Several instance keys can point at one definition, for example through secondary types,
        // so distinct keeps a definition from being resolved and reported more than once.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            val error = resolve(definition, null) ?: return@mapNotNull null
            if (!error.wantsParameters()) return@mapNotNull "$definition: ${error.root()}"
            // The detail screens' view models take (storyId, chatId, postId) from their callers; the
            // others' parameters are of their callers' own types.
            resolve(definition) { parametersOf(1L, -1L, 1L) }
                ?.takeUnless { it.wantsParameters() || it.root() is ClassCastException }
                ?.let { "$definition: ${it.root()}" }
        }
        // Comparing against the empty string puts the full failure list into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Follows cause links down to the innermost throwable.
     */
    private fun Throwable.root(): Throwable = cause?.root() ?: this

    /**
     * True if any throwable in the cause chain signals missing or mismatched parameters;
     * IndexOutOfBoundsException counts too, since reading past the supplied parameters can raise
     * it.
     */
    private fun Throwable.wantsParameters() =
        generateSequence(this) { it.cause }.any {
            it is NoParameterFoundException || it is DefinitionParameterException || it is IndexOutOfBoundsException
        }
}
