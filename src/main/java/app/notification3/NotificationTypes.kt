/*
 * Gives each push notifier the layout resource it is drawn with, as plain Int fields read by name.
 * Several notifiers share one layout, so a change to a shared layout file reaches every field that
 * points at it.
 */
package app.notification3

/**
 * The layout of each push notifier.
 */
object NotificationTypes {
    /**
     * From here to alternateBasicNotice each field has a layout file of its own, so editing one of
     * these files touches one notifier only.
     */
    val noDataAltNotice: Int = R.layout.notification_maintenance
    val notification1111: Int = R.layout.notification_unexpected_movement
    val noDataNotice: Int = R.layout.notification_impact
    val notification1113: Int = R.layout.notification_battery_full
    val notification1114: Int = R.layout.notification_battery_charging
    val notification1115: Int = R.layout.notification_battery_out
    val notification1116: Int = R.layout.notification_battery_warning
    val notification1117: Int = R.layout.notification_battery_low
    val fifthPlainNotice: Int = R.layout.notification_profile_verified
    val fourthPlainNotice: Int = R.layout.notification_profile_rejected
    val plainNotice: Int = R.layout.notification_profile_expires_14_days
    val thirdPlainNotice: Int = R.layout.notification_profile_expires_7_days
    val plainAltNotice: Int = R.layout.notification_profile_expires_3_days
    val basicNotice: Int = R.layout.notification_driver_ready
    val alternateBasicNotice: Int = R.layout.notification_pickup_time_changed
    /**
     * These nine fields all resolve to notification_text and differ in name only; a notifier that
     * needs its own look needs a new layout resource here.
     */
    val notification1000: Int = R.layout.notification_text
    val notification1126: Int = R.layout.notification_text
    val notification1127: Int = R.layout.notification_text
    val notification1128: Int = R.layout.notification_text
    val notification1134: Int = R.layout.notification_text
    val notification1138: Int = R.layout.notification_text
    val ORDER_ONE_LAYOUT: Int = R.layout.notification_text
    val ORDER_TWO_LAYOUT: Int = R.layout.notification_text
    val ORDER_THREE_LAYOUT: Int = R.layout.notification_text
    /**
     * These seven share notification_message. reservationStartDetails here is a layout id, not the
     * string of the same name in StringIds.
     */
    val editableReservationEndNotice: Int = R.layout.notification_message
    val expirationDaysNotice: Int = R.layout.notification_message
    val licensePlateNotice: Int = R.layout.notification_message
    val reservationDateNotice: Int = R.layout.notification_message
    val reservationEndNotice: Int = R.layout.notification_message
    val reservationStartDetails: Int = R.layout.notification_message
    val stationReservationNotice: Int = R.layout.notification_message
}
