/*
 * Lets the user switch one chat's push notifications between all and none. launch puts the chat id
 * and starting flag into intent extras, and onCreate preselects the matching option. A changed
 * selection enables save only when it differs from the current value. Saving calls the messaging
 * API behind a progress dialog, then stores the value and disables save.
 */
package io.brasarel.chat_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.kit.base.then
import io.kit.base.activity.dispatchUserInteraction
import io.kit.base.extentions.toast
import io.brasarel.chat_ui.databinding.ActivityChatPushSettingsBinding
import io.brasarel.sdk.Brasarel
import kotlinx.coroutines.Job

class ChatNotificationsSettings: AppCompatActivity() {

	private lateinit var binding: ActivityChatPushSettingsBinding

	// Saved value overrides the one passed in the launch extras
	private var _pushEnabled: Boolean? = null
	/**
	 * Reads the launch extra until a save succeeds, then the saved value.
	 */
	private var pushEnabled: Boolean
		get() = _pushEnabled ?: extras_push_enabled
		set(value) {
			_pushEnabled = value
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityChatPushSettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Checked before the listener is attached, so the initial selection leaves the save item
		// untouched.
		binding.options.check(
			if(pushEnabled) binding.optionReceiveAll.id
			else binding.optionReceiveNone.id
		)

		// Example: started with true, picking none gives false != true and enables save; picking
		// all again disables it.
		binding.options.setOnCheckedChangeListener { _, _ ->
			val changed = binding.optionReceiveAll.isChecked != pushEnabled
			binding.toolbar.menu?.findItem(R.id.menu_save)
				?.isEnabled = changed
		}

		binding.toolbar.inflateMenu(R.menu.menu_chat_push_settings)
		binding.toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
		binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
		binding.toolbar.setNavigationOnClickListener { finish() }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {

		// saveChanges only launches a coroutine, so this returns before the request finishes.
		R.id.menu_save -> saveChanges(binding.optionReceiveAll.isChecked).then(true)

		else -> super.onOptionsItemSelected(item)
	}

	override fun onUserInteraction() {
		dispatchUserInteraction()
	}

	companion object {
		private const val key_chat_id = "chat_id"
		private const val key_push_enabled = "push_enabled"

		/**
		 * Yields -1 only when the intent has no extras; a bundle without the key gives getLong's
		 * default of 0.
		 */
		val ChatNotificationsSettings.chatId: Long
			get() = intent?.extras?.getLong(key_chat_id) ?: -1L

		var ChatNotificationsSettings.extras_push_enabled: Boolean
			get() = intent?.extras?.getBoolean(key_push_enabled) ?: true
			set(value) {
				intent?.extras?.putBoolean(key_push_enabled, value)
			}

		fun launch(context: Context, chat_id: Long, push_enabled: Boolean) {
			val intent = Intent(context, ChatNotificationsSettings::class.java)
			intent.putExtras(bundleOf(key_chat_id to chat_id, key_push_enabled to push_enabled))
			context.startActivity(intent)
		}
	}

	/**
	 * The block waits until the activity is started. Any Exception becomes a generic toast, and
	 * the dialog is dismissed either way.
	 */
	private fun withProgress(
		block: suspend() -> Unit
	): Job = lifecycleScope.launchWhenStarted {
		val progress = MaterialAlertDialogBuilder(this@ChatNotificationsSettings)
			.setMessage(R.string.brasarel_dialog_wait)
			.setCancelable(false)
			.create()
		progress.show()
		try { block()
		} catch (e: Exception) { toast( R.string.error_unknown_error)
		} finally { progress.dismiss() }
	}

	/**
	 * pushEnabled changes only if the toggle call returns without throwing, so after a failure
	 * save stays enabled for a retry.
	 */
	private fun saveChanges(push: Boolean) {
		withProgress {
			Brasarel.messaging.toglePushNotifications(chatId, push)
			pushEnabled = push
			binding.toolbar.menu?.findItem(R.id.menu_save)?.isEnabled = false
		}
	}
}
