package io.brasarel.app.analytic.core

/**
 * Marks an activity or fragment whose views ScreenTracker reports under [name].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenName(val name: String)
