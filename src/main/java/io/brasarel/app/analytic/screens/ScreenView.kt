package io.brasarel.app.analytic.screens

import android.app.Activity

/**
 * One view of a screen; [screenClass] names the class shown when it differs from the screen name.
 */
class ScreenView(val activity: Activity, val screenName: String, val screenClass: String?)
