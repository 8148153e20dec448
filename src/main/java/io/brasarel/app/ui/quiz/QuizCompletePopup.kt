package io.brasarel.app.ui.quiz

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

/**
 * The popup that an article's quiz page asks for when it closes (app scheme "close" with a JSON "data" param).
 */
object QuizCompletePopup {

    class Configuration(val title: String?, val text: String?, val button: String?) {
        companion object {
            /** A "data" value that is not a JSON object gives null, so no popup shows. */
            fun fromString(value: String): Configuration? = runCatching {
                val json = JSONObject(value)
                Configuration(json.optString("title").ifBlank { null }, json.optString("text").ifBlank { null },
                    json.optString("button").ifBlank { null })
            }.getOrNull()
        }
    }

    fun show(activity: Activity, config: Configuration, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(config.title)
            .setMessage(config.text)
            .setPositiveButton(config.button ?: activity.getString(android.R.string.ok)) { _, _ -> }
            .setOnDismissListener { onClose() }
            .show()
    }
}
