/*
 * Picks the renderer for an incoming push from its data map. It returns Right with an
 * AlarmPushNotifier, or Left(Unit) when nothing matches. The backend-content flag is checked first
 * and wins over any type. Otherwise the driver app and the regular app each look up the "type"
 * value in their own table.
 */
package app.notification4

import app.config.requireFeatures
import app.notification.push.AllPushNotificationRenderer
import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * isDriverApp defaults to the feature flag read when the router is constructed, so a later change
 * to that flag does not affect an existing instance. Callers can also pass the value directly.
 */
class PushNotificationRouter(
	private val renderer: AllPushNotificationRenderer,
	private val isDriverApp: Boolean = requireFeatures().isDriverApp
) {
	fun routeNotification(data: Map<String, String>): Either<Unit, AlarmPushNotifier> = when {
		isContentFromBackend(data) -> defaultNotification()
		// The driver app recognises only the two itinerary booking types. Every other type,
		// including those the regular app handles, yields Left.
		isDriverApp -> resolveBookingNotification(data["type"])
		else -> resolveNotification(data["type"])
	}

	/**
	 * This renderer is returned whatever the type, so a message that carries both the flag and a
	 * known type is never routed by type.
	 */
	private fun defaultNotification(): Either<Unit, AlarmPushNotifier> {
		return renderer.backendContentPushNotificationRenderer.right()
	}

	/**
	 * A missing "type" key gives null, which matches no branch and ends in Left(Unit).
	 */
	private fun resolveBookingNotification(type: String?): Either<Unit, AlarmPushNotifier> =
		when (type) {
			"booking-assigned-to-itinerary" -> renderer.bookingAssignedToItineraryPushNotificationRenderer.right()
			"booking-unassigned-to-itinerary" -> renderer.bookingUnassignedToItineraryPushNotificationRenderer.right()
			else -> Unit.left()
		}

	/**
	 * Maps specific push notification push types to their corresponding alarm-push renderer.
	 * If the mapping is unknown, this function returns a controlled failure result.
	 */
	private fun resolveNotification(type: String?): Either<Unit, AlarmPushNotifier> =
		when (type) {
			"booking-vehicle-not-available-yet" -> renderer.bookingNoVehicleAvailableYetPushNotificationRenderer.right()
			"booking-vehicle-assigned" -> renderer.bookingVehicleAssignedPushNotificationRenderer.right()
			"estimated-pickup-time-changed" -> renderer.estimatedPickupTimeChangedPushNotificationRenderer.right()
			"booking-reservation-confirmed" -> renderer.bookingReservationConfirmedPushNotificationRenderer.right()
			"booking-reservation-about-to-end" -> renderer.bookingReservationAboutToEndPushNotificationRenderer.right()
			"booking-about-to-expire" -> renderer.bookingAboutToExpirePushNotificationRenderer.right()
			"booking-overdue" -> renderer.bookingOverdueNotificationRenderer.right()
			"booking-canceled" -> renderer.bookingCanceledPushNotificationRenderer.right()
			"booking-canceled-no-vehicle-available" -> renderer.bookingCanceledNoVehiclePushNotificationRenderer.right()
			"maintenance" -> renderer.maintenancePushNotificationRenderer.right()
			"additional-action-created" -> renderer.additionalActionCreatedPushNotificationRenderer.right()
			"unexpected-movement" -> renderer.unexpectedMovementPushNotificationRenderer.right()
			"fully-charged-battery" -> renderer.batteryFullPushNotificationRenderer.right()
			"start-charging-battery" -> renderer.batteryChargingPushNotificationRenderer.right()
			"impact" -> renderer.impactPushNotificationRenderer.right()
			"out-battery" -> renderer.batteryOutPushNotificationRenderer.right()
			"warning-battery" -> renderer.batteryWarningPushNotificationRenderer.right()
			"low-battery" -> renderer.batteryLowPushNotificationRenderer.right()
			"additional-action-pending-reminder" -> renderer.additionalActionPendingReminderPushNotificationRenderer.right()
			"additional-action-completed" -> renderer.additionalActionCompletedPushNotificationRenderer.right()
			"driver-ready" -> renderer.driverReadyPushNotificationRenderer.right()
			"upcoming-booking" -> renderer.upcomingBookingPushNotificationRenderer.right()
			"password-expiration" -> renderer.passwordExpirationPushNotificationRenderer.right()
			"profile-expires-in-14-days" -> renderer.profileExpiresIn14daysPushNotificationRenderer.right()
			"profile-expires-in-7-days" -> renderer.profileExpiresIn7daysPushNotificationRenderer.right()
			"profile-expires-in-3-days" -> renderer.profileExpiresIn3daysPushNotificationRenderer.right()
			"profile-rejected" -> renderer.profileRejectedPushNotificationRenderer.right()
			"profile-verified" -> renderer.profileVerifiedPushNotificationRenderer.right()
			else -> Unit.left()
		}

	/**
	 * The cast widens the value type so that a Boolean default can be passed. A missing key yields
	 * false, which never equals "true". Any stored string other than exactly "true", such as
	 * "TRUE" or "1", also compares unequal, so only the literal "true" selects backend content.
	 */
	private fun isContentFromBackend(data: Map<String, String>) =
		(data as Map<String, Any>).getOrDefault("content-from-backend", false) == "true"

	companion object
}
