package io.kit.base

/**
 * Runs the receiver expression for its effect and gives [value], e.g. a menu handler's result.
 */
fun <T> Any?.then(value: T): T = value
