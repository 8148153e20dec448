package io.brasarel.iam.data.mapper

import android.graphics.Color
import io.brasarel.iam.data.api.InAppMessageBean
import io.brasarel.iam.domain.model.InAppMessage
import java.net.URLDecoder

/**
 * Title and message colors both come from the bean's single textColor. Color.parseColor throws on
 * a string it cannot parse, which fails the whole conversion.
 */
internal fun InAppMessageBean.toModel(): InAppMessage = InAppMessage(
    id = id,
    backgroundColor = Color.parseColor(backgroundColor),
    image = image?.toModel(),
    title = title,
    titleColor = Color.parseColor(textColor),
    message = message,
    messageColor = Color.parseColor(textColor),
    primaryAction = primaryAction?.toModel(),
    secondaryAction = secondaryAction?.toModel(),
)

/**
 * Keeps only key=value pairs where both sides are non-empty, and URL-decodes the values. For
 * example, "a=1&b=&c=x%20y" gives {a=1, c=x y}; if a key repeats, the later value wins.
 */
private fun query(url: String): Map<String, String> {
    val qIndex = url.indexOf("?")
    val query = url.substring(qIndex + 1)
    return query.split("&")
        .map { it.split("=") }
        .filter { it.size == 2 && it[0].isNotEmpty() && it[1].isNotEmpty() }
        .map { it[0] to URLDecoder.decode(it[1], "utf-8") }
        .toMap()
}

private fun InAppMessageBean.Image.toModel(): InAppMessage.Image? {
    val url = url ?: return null
    return InAppMessage.Image(
        width, height, url
    )
}

/**
 * Kinds are matched by prefix in the order listed; any other prefix yields null.
 */
private fun InAppMessageBean.Action.toModel(): InAppMessage.UserAction? {
    val action = when {
        action.startsWith("action://cancel") -> InAppMessage.Action.Cancel()
        action.startsWith("action://open-url") -> {
            val url = query(action)["url"] ?: return null
            InAppMessage.Action.OpenUrl(url)
        }
        action.startsWith("action://open-external") -> {
            val url = query(action)["url"] ?: return null
            InAppMessage.Action.OpenUrlExternal(url)
        }
        action.startsWith("action://share") -> {
            val url = query(action)["url"] ?: return null
            InAppMessage.Action.Share(url)
        }
        else -> return null
    }

    return InAppMessage.UserAction(
        title = text,
        backgroundColor = Color.parseColor(backgroundColor),
        textColor = Color.parseColor(textColor),
        action = action
    )
}
