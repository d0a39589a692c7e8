package branding

import resources.R

/**
 * The brand colour that tints the app's notifications.
 */
object BrandColors {
    val notificationAccent: Int get() = R.color.notification_accent
}

/**
 * The brand's small notification icon.
 */
object BrandDrawables {
    val logoNotification: Int get() = R.drawable.ic_logo_notification_s
}
