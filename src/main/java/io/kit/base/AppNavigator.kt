package io.kit.base

import android.content.Context

/**
 * App-level navigation commands that library code can ask for.
 */
interface AppNavigator {
    fun navChatFollows(c: Context)
}
