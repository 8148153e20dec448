package io.brasarel.app.core

import io.kit.base.LOG

object AppLogger {
    /**
     * Logs [e] under the name of the screen or object it happened in.
     */
    fun logException(source: Any, e: Throwable) {
        LOG.e(source.javaClass.simpleName, e.message.orEmpty(), e)
    }
}
