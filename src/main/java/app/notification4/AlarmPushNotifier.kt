/*
 * Base for alarm-category push notifications that show a custom RemoteViews layout.
 * buildNotification fills the builder that PushNotifier passes in and lets subclasses write
 * message data into the layout through customizeRemoteViews. It also attaches a tap intent that
 * opens the app's configured navigation URI. Subclasses supply the layout id and, through
 * PushNotifier, the notification id, which is also used as the PendingIntent request code.
 */
package app.notification4

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.requireConfiguration
import app.deeplink.galnoTecFactory
import com.google.firebase.messaging.RemoteMessage

abstract class AlarmPushNotifier(private val context: Context) : PushNotifier(context) {

	private val packageNameLazy: Lazy<String?> = lazy {
		context.applicationContext?.packageName
	}

	/**
	 * Created once per notifier instance and reused for every message, so values a subclass set
	 * for an earlier message remain unless customizeRemoteViews overwrites them.
	 */
	private val remoteViewsLazy: Lazy<RemoteViews> = lazy {
		RemoteViews(getPackageName(), getLayoutId())
	}

	abstract fun getLayoutId(): Int

	override fun buildNotification(builder: NotificationCompat.Builder, message: RemoteMessage): Notification {
		builder.setSmallIcon(R.drawable.ic_logo_notification_s)
		builder.setColor(resources.getColor(R.color.notification_headsup_color, null))
		builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
		builder.setCategory(NotificationCompat.CATEGORY_ALARM)
		builder.setGroup("notifications:alarm")
		builder.setCustomContentView(getRemoteViews())
		// The hook gets the same RemoteViews instance that was just handed to the builder, and it
		// runs before build().
		customizeRemoteViews(getRemoteViews(), message)
		builder.setContentIntent(createContentIntent())
		builder.setAutoCancel(true)
		builder.setOnlyAlertOnce(true)
		return builder.build()
	}

	private fun createContentIntent(): PendingIntent {
		val requestUri = galnoTecFactory.invoke(requireConfiguration().NAVIGATION_SCHEME).uri
		val notifyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.uri))
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

		// Android 12 and later require an explicit mutability flag on PendingIntent, so
		// FLAG_IMMUTABLE is added only there. FLAG_UPDATE_CURRENT makes a repeated request code
		// reuse the existing intent with updated contents.
		val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		else PendingIntent.FLAG_UPDATE_CURRENT

		return PendingIntent.getActivity(context, getNotificationId(), notifyIntent, flags)
	}

	private fun getPackageName(): String? = packageNameLazy.value

	private fun getRemoteViews(): RemoteViews = remoteViewsLazy.value

	open fun customizeRemoteViews(remoteViews: RemoteViews, message: RemoteMessage) {

	}

	private val resources: Resources
		get() = context.resources

	companion object
}
