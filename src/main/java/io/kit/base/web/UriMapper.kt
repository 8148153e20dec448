package io.kit.base.web

import android.net.Uri
import io.brasarel.config.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Rewrites web page urls by the configuration: a host in [Configuration.Web.REPLACE_DOMAINS]
 * becomes its replacement, and a url whose host is (or ends with) a domain of
 * [Configuration.Web.QUERY_DOMAINS] gets that entry's query ("key=value") added.
 */
object UriMapper : KoinComponent {
    private val config by inject<Configuration>()

    fun transformUrl(url: String): String {
        var uri = Uri.parse(url)
        val host = uri.host ?: return url
        config.web.REPLACE_DOMAINS.firstOrNull { it.first == host }?.let { (_, to) ->
            uri = uri.buildUpon().encodedAuthority(uri.encodedAuthority!!.replace(host, to)).build()
        }
        val newHost = uri.host!!
        config.web.QUERY_DOMAINS
            .filter { (domain, _) -> newHost == domain || newHost.endsWith(".$domain") }
            .forEach { (_, query) ->
                val key = query.substringBefore("=")
                if (uri.getQueryParameter(key) == null) {
                    uri = uri.buildUpon().appendQueryParameter(key, query.substringAfter("=", "")).build()
                }
            }
        return uri.toString()
    }
}
