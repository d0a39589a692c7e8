/*
 * Holds one object for each push notification case and does no rendering or routing itself. Each
 * of the 31 properties is a val with its own type, so the holder is fixed once built. Code that
 * needs a given case reads the matching property. Because it is a data class, equals, hashCode,
 * toString, copy and componentN are all generated from every property in declaration order.
 */
package app.notification.push

import app.notification5.AlternateBasicNotice
import app.notification5.BasicNotice
import app.notification5.EditableReservationEndNotice
import app.notification5.ExpirationDaysNotice
import app.notification5.FifthPlainNotice
import app.notification5.FourthPlainNotice
import app.notification5.LicensePlateNotice
import app.notification5.NoDataAltNotice
import app.notification5.NoDataNotice
import app.notification5.NotificationA
import app.notification5.NotificationB
import app.notification5.NotificationC
import app.notification5.NotificationD
import app.notification5.NotificationE
import app.notification5.NotificationF
import app.notification5.NotificationG
import app.notification5.NotificationH
import app.notification5.NotificationI
import app.notification5.NotificationJ
import app.notification5.NotificationK
import app.notification5.NotificationText
import app.notification5.PlainAltNotice
import app.notification5.PlainNotice
import app.notification5.ReservationDateNotice
import app.notification5.ReservationEndNotice
import app.notification5.ReservationStartDetails
import app.notification5.StationReservationNotice
import app.notification5.ThirdPlainNotice
import app.notifications4.OrderNotificationOne
import app.notifications4.OrderNotificationThree
import app.notifications4.OrderNotificationTwo

/**
 * Each parameter has a type no other parameter shares, so passing an object to the wrong slot
 * fails at compile time rather than at runtime. Reordering or inserting parameters still changes
 * the meaning of positional constructor calls and of componentN destructuring, so callers should
 * use named arguments. To swap a single renderer, use copy with that one named property; every
 * other property keeps the same reference. Two holders are equal only when all 31 properties are
 * equal by their own equals.
 */
data class AllPushNotificationRenderer(
    val backendContentPushNotificationRenderer: NotificationText,
    val impactPushNotificationRenderer: NoDataNotice,
    val maintenancePushNotificationRenderer: NoDataAltNotice,
    val unexpectedMovementPushNotificationRenderer: NotificationA,
    val batteryFullPushNotificationRenderer: NotificationD,
    val batteryLowPushNotificationRenderer: NotificationE,
    val batteryOutPushNotificationRenderer: NotificationF,
    val batteryChargingPushNotificationRenderer: NotificationC,
    val batteryWarningPushNotificationRenderer: NotificationG,
    val profileVerifiedPushNotificationRenderer: FifthPlainNotice,
    val profileRejectedPushNotificationRenderer: FourthPlainNotice,
    val profileExpiresIn14daysPushNotificationRenderer: PlainNotice,
    val profileExpiresIn7daysPushNotificationRenderer: ThirdPlainNotice,
    val profileExpiresIn3daysPushNotificationRenderer: PlainAltNotice,
    val passwordExpirationPushNotificationRenderer: ExpirationDaysNotice,
    val driverReadyPushNotificationRenderer: BasicNotice,
    val bookingVehicleAssignedPushNotificationRenderer: LicensePlateNotice,
    val upcomingBookingPushNotificationRenderer: NotificationB,
    val bookingCanceledPushNotificationRenderer: NotificationK,
    val bookingAboutToExpirePushNotificationRenderer: NotificationH,
    val bookingReservationAboutToEndPushNotificationRenderer: EditableReservationEndNotice,
    val estimatedPickupTimeChangedPushNotificationRenderer: AlternateBasicNotice,
    val additionalActionCreatedPushNotificationRenderer: OrderNotificationTwo,
    val additionalActionPendingReminderPushNotificationRenderer: OrderNotificationThree,
    val bookingReservationConfirmedPushNotificationRenderer: ReservationDateNotice,
    val bookingAssignedToItineraryPushNotificationRenderer: NotificationI,
    val bookingUnassignedToItineraryPushNotificationRenderer: StationReservationNotice,
    val additionalActionCompletedPushNotificationRenderer: OrderNotificationOne,
    val bookingNoVehicleAvailableYetPushNotificationRenderer: ReservationStartDetails,
    val bookingCanceledNoVehiclePushNotificationRenderer: NotificationJ,
    val bookingOverdueNotificationRenderer: ReservationEndNotice
)
