/*
 * Base pipeline for showing one push message. handleMessage registers the notification channel,
 * creates a builder on that channel, has the subclass build the Notification, and posts it under
 * the subclass's notification id. Channel id and name come from configuration unless a subclass
 * overrides them. Posting is skipped when the runtime notification permission is missing.
 */
package app.notification4

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.config.requireConfiguration
import app.ui.util.doNothing
import arrow.core.Either
import arrow.core.right
import com.google.firebase.messaging.RemoteMessage

abstract class PushNotifier(private val context: Context) {

	open val channelId: String = requireConfiguration().let { it.PUSH_NOTIFICATION_CHANNEL_ID }
	open val channelName: String = requireConfiguration().let { it.PUSH_NOTIFICATION_CHANNEL_NAME }

	private val notificationManagerLazy: Lazy<NotificationManager> = lazy {
		context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	}

	/**
	 * The result is always Right(Unit). A post skipped for lack of permission is not reported to
	 * the caller.
	 */
	fun handleMessage(message: RemoteMessage): Either<Nothing, Unit> {
		val result = Unit.right()
		// Runs before the builder is made, so the channel named by channelId is registered before
		// the notification is posted.
		createNotificationChannel(context)
		val builder = NotificationCompat.Builder(context, channelId)
		val notification = buildNotification(builder, message)
		postNotification(notification)
		return result
	}

	protected abstract fun buildNotification(builder: NotificationCompat.Builder, message: RemoteMessage) : Notification

	/**
	 * Posting twice with the same id replaces the earlier notification instead of adding a second
	 * one.
	 */
	abstract fun getNotificationId(): Int

	private fun getNotificationManager(): NotificationManager = notificationManagerLazy.value

	private fun createNotificationChannel(context: Context) {
		val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
		val channel = NotificationChannel(channelId, channelName, importance)
		channel.lightColor = context.getColor(R.color.notification_light_color)
		channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
		getNotificationManager().createNotificationChannel(channel)
	}

	private fun postNotification(notification: Notification) {
		val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
		// Below Android 13 no runtime permission applies. From 13 on, POST_NOTIFICATIONS must be
		// granted, or the notification is silently dropped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
			notificationManagerCompat.notify(getNotificationId(), notification)
		else {
			val isPermissionGranted: Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
				PackageManager.PERMISSION_GRANTED
			if (isPermissionGranted) {
				notificationManagerCompat.notify(getNotificationId(), notification)
			} else {
				doNothing()
			}
		}
	}
}
