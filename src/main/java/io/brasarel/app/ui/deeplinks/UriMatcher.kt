/*
 * Maps URIs on one host to DeepLinkSource.Content by trying the registered scheme-and-path
 * patterns in registration order. Each pattern's block receives the values captured from the path.
 */
package io.brasarel.app.ui.deeplinks

import android.net.Uri

class UriMatcher(val host: String) {

  private val patterns: MutableMap<Pair<String, String>, (Map<String, String>) -> DeepLinkSource.Content?> =
    mutableMapOf()

  /**
   * A pattern that matches but whose block returns null does not stop the search; null comes back
   * only when no pattern yields content.
   */
  fun match(uri: Uri): DeepLinkSource.Content? = patterns.entries.firstNotNullOfOrNull { (entry, block) ->
    match(uri, entry.first, entry.second).let { result ->
      if (!result.matches) return@firstNotNullOfOrNull null

      block(result.args)
    }
  }

  fun register(scheme: String, pattern: String, block: (Map<String, String>) -> DeepLinkSource.Content?) {
    // Registering the same scheme and pattern again replaces the earlier block and keeps its
    // original place in the order.
    patterns[Pair(scheme, pattern)] = block
  }

  // Pattern segments starting with ":" capture the matching path segment under the name after the colon;
  // all other segments must match literally.
  private fun match(uri: Uri, scheme: String, pattern: String): UriMatchResult {
    return if (scheme != uri.scheme || host != uri.host) {
      UriMatchResult(false, emptyMap())
    } else {
      val segments = uri.pathSegments
      // Patterns need no leading slash: "channel/:id" fits /channel/42 and gives {id=42}, while
      // "/channel/:id" splits into three parts and never fits.
      val regex = pattern.split("/")
      if (segments.size != regex.size) {
        UriMatchResult(false, emptyMap())
      } else {
        val args = mutableMapOf<String, String>()
        segments.forEachIndexed { index, segment ->
          val it = regex[index]
          if (it.startsWith(":")) {
            val key = it.drop(1)
            args[key] = segment
          } else if (it != segment) {
            return@match UriMatchResult(false, emptyMap())
          }
        }
        UriMatchResult(true, args)
      }
    }
  }
}
