/*
 * Reports a screen view to Analytics whenever a resumed activity or fragment class carries
 * @ScreenName, using that annotation's name. Each created FragmentActivity gets its own fragment
 * callback, so fragment screens are reported alongside activity screens. An annotated fragment
 * inside an annotated activity yields two views.
 */
package io.brasarel.app.analytic

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.kit.base.android.BaseActivityLifecycleCallbacks
import io.brasarel.app.analytic.core.ScreenName
import io.brasarel.app.analytic.screens.ScreenView

class ScreenTracker: BaseActivityLifecycleCallbacks() {

    companion object {
        const val TAG = "ScreenTracker"

        fun <A : Annotation> Class<*>.annotation(annotationClass: Class<A>): A? {
            // Returns null when the class lacks the annotation.
            return when (isAnnotationPresent(annotationClass)) {
                true -> getAnnotation(annotationClass)
                false -> null
            }
        }
    }

    inner class FragmentScreenTracker : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            // A resumed fragment is attached, so requireActivity has an activity here.
            fragment.javaClass.annotation(ScreenName::class.java)?.let {
                Analytics.trackScreen(ScreenView(fragment.requireActivity(), it.name, null))
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.let {
            // Passing true also covers fragments nested in child fragment managers.
            it.supportFragmentManager?.registerFragmentLifecycleCallbacks(FragmentScreenTracker(), true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activity.javaClass.annotation(ScreenName::class.java)?.let {
            Analytics.trackScreen(ScreenView(activity, it.name, null))
        }
    }
}
