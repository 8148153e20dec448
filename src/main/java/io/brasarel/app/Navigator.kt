/*
 * Starts activities for app-level jumps: the chat list inside MainActivity, screen-lock settings,
 * enterprise login, email and plain URL views.
 */
package io.brasarel.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.kit.base.AppNavigator

object Navigator : AppNavigator {


    override fun navChatFollows(c: Context) {
        // Does nothing when called from MainActivity itself; otherwise CLEAR_TOP brings an
        // existing MainActivity forward with the chat-list URI and removes activities above it.
        if (c !is MainActivity) {
            val chatListUri = "brasarel://chat_list"
            val chatFollowIntent = Intent(c, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                data = Uri.parse(chatListUri)
            }
            c.startActivity(chatFollowIntent)
        }
    }

    fun navDeviceScreenLockSettinga(activity: Activity) {
        Intent().apply {
            action = android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD

            activity.startActivity(this)
        }
    }

    fun openEnterpriseLogin(context: Activity){
        val app = context.application
        // The caller is finished first, and the intent is started from the application context,
        // which needs NEW_TASK because it is not an activity; setPackage keeps the URI inside this
        // app.
        context.finish()
        Intent().apply {
            data = Uri.parse("brasarel://enterprise-login")
            setPackage(app.packageName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            app.startActivity(this)
        }
    }

    fun sendEmail(activity: Activity, email: String, subject: String ="", text:String=""){
        // Subject and body are URL-encoded so spaces or '&' don't break the mailto query, e.g.
        // subject "a&b" becomes "a%26b".
        view(activity, "mailto:$email?subject=${Uri.encode(subject)}&body=${Uri.encode(text)}")
    }

    fun view(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    /**
     * Activity arguments pick the Activity overload above; this one serves any other context.
     */
    fun view(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
