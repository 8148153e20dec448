package io.kit.in_app_update

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateManagerFactory {
    fun create(activity: Activity) = UpdateManager(activity, AppUpdateManagerFactory.create(activity))
}

/**
 * Asks the store whether a newer version exists and, when it does, starts the store's immediate
 * update flow over [activity]. Without the store the check fails quietly.
 */
class UpdateManager(private val activity: Activity, private val manager: AppUpdateManager) {

    fun checkForUpdate() {
        manager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE)
                }
            }
            .addOnFailureListener { Log.d("UpdateManager", "update check failed: ${it.message}") }
    }

    companion object {
        const val REQUEST_CODE = 7301
    }
}
