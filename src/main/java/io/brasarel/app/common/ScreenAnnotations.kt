package io.brasarel.app.common

/**
 * The screen orientation (an ActivityInfo.SCREEN_ORIENTATION_* value) an AppFragment asks for.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ScreenOrientation(val orientation: Int)

/**
 * The soft input mode (a WindowManager.LayoutParams.SOFT_INPUT_* value) an AppFragment asks for.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SoftInputMode(val mode: Int)
