package io.brasarel.app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import io.brasarel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Inflates every built binding class through its own layout, so a missing id or a view of the
 * wrong class in a layout fails here.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private fun builtBindings(): List<Class<*>> {
        val self = "io/brasarel/app/databinding/FragmentDeeplinksBinding.class"
        val root = File(javaClass.classLoader!!.getResource(self)!!.toURI()).path.removeSuffix(self).let(::File)
        return root.walk()
            .map { it.relativeTo(root).path.replace(File.separatorChar, '/') }
            .filter { (it.startsWith("io/brasarel/") || it.startsWith("io/kit/")) && "/databinding/" in it }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.')) }
            .sortedBy { it.name }
            .toList()
    }

    @Test
    fun everyBuiltBindingInflatesItsLayout() {
        // An activity's inflater, so that a FragmentContainerView naming its fragment inflates as in the app.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val inflater = activity.layoutInflater.cloneInContext(context)
        val bindings = builtBindings()
        assertTrue("bindings found: ${bindings.size}", bindings.size > 50)
        val failures = bindings.mapNotNull { type ->
            runCatching {
                val binding = try {
                    type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (e: NoSuchMethodException) {
                    // A <merge> layout inflates into a parent of its parent tag.
                    val parent = LinearLayout(context)
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                }
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { e -> "${type.simpleName}: ${(e.cause ?: e).let { it.cause ?: it }}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
