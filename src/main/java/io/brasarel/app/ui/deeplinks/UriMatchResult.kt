/*
 * Pairs whether a URI fit a registered pattern with the path values it captured.
 */
package io.brasarel.app.ui.deeplinks

data class UriMatchResult(val matches: Boolean, val args: Map<String, String>)
