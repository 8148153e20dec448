package io.kit.base

/**
 * Declares no members, so any type can implement it as a marker.
 */
interface AppNavigator
