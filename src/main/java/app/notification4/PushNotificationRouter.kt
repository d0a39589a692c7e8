package app.notification4

import app.config.requireFeatures
import app.notification.push.AllPushNotificationRenderer
import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Chooses the notifier for a push data payload. Left(Unit) means the payload is not handled.
 */
class PushNotificationRouter(
	private val renderer: AllPushNotificationRenderer,
	private val isDriverApp: Boolean = requireFeatures().isDriverApp
) {
	/**
	 * Order matters. Backend-supplied content wins over the type in every app. Driver apps resolve
	 * only the itinerary types, other apps the rest. A missing or unknown type gives Left.
	 */
	fun routeNotification(data: Map<String, String>): Either<Unit, AlarmPushNotifier> = when {
		isContentFromBackend(data) -> defaultNotification()
		isDriverApp -> resolveBookingNotification(data["type"])
		else -> resolveNotification(data["type"])
	}

	/**
	 * Used whenever the backend sends the content, whatever the type.
	 */
	private fun defaultNotification(): Either<Unit, AlarmPushNotifier> {
		return renderer.backendContentRenderer.right()
	}

	/**
	 * Only the two itinerary types are known here. Any other type, and null, gives Left.
	 */
	private fun resolveBookingNotification(type: String?): Either<Unit, AlarmPushNotifier> =
		when (type) {
			"booking-assigned-to-itinerary" -> renderer.bookingAssignedToItineraryRenderer.right()
			"booking-unassigned-to-itinerary" -> renderer.bookingUnassignedToItineraryRenderer.right()
			else -> Unit.left()
		}

	/**
	 * Maps specific push notification push types to their corresponding alarm-push renderer.
	 * If the mapping is unknown, this function returns a controlled failure result.
	 */
	private fun resolveNotification(type: String?): Either<Unit, AlarmPushNotifier> =
		when (type) {
			"booking-vehicle-not-available-yet" -> renderer.bookingNoVehicleAvailableYetRenderer.right()
			"booking-vehicle-assigned" -> renderer.bookingVehicleAssignedRenderer.right()
			"estimated-pickup-time-changed" -> renderer.estimatedPickupTimeChangedRenderer.right()
			"booking-reservation-confirmed" -> renderer.bookingReservationConfirmedRenderer.right()
			"booking-reservation-about-to-end" -> renderer.bookingReservationAboutToEndRenderer.right()
			"booking-about-to-expire" -> renderer.bookingAboutToExpireRenderer.right()
			"booking-overdue" -> renderer.bookingOverdueRenderer.right()
			"booking-canceled" -> renderer.bookingCanceledRenderer.right()
			"booking-canceled-no-vehicle-available" -> renderer.bookingCanceledNoVehicleRenderer.right()
			"maintenance" -> renderer.maintenanceRenderer.right()
			"additional-action-created" -> renderer.additionalActionCreatedRenderer.right()
			"unexpected-movement" -> renderer.unexpectedMovementRenderer.right()
			"fully-charged-battery" -> renderer.batteryFullRenderer.right()
			"start-charging-battery" -> renderer.batteryChargingRenderer.right()
			"impact" -> renderer.impactRenderer.right()
			"out-battery" -> renderer.batteryOutRenderer.right()
			"warning-battery" -> renderer.batteryWarningRenderer.right()
			"low-battery" -> renderer.batteryLowRenderer.right()
			"additional-action-pending-reminder" -> renderer.additionalActionPendingReminderRenderer.right()
			"additional-action-completed" -> renderer.additionalActionCompletedRenderer.right()
			"driver-ready" -> renderer.driverReadyRenderer.right()
			"upcoming-booking" -> renderer.upcomingBookingRenderer.right()
			"password-expiration" -> renderer.passwordExpirationRenderer.right()
			"profile-expires-in-14-days" -> renderer.profileExpiresIn14daysRenderer.right()
			"profile-expires-in-7-days" -> renderer.profileExpiresIn7daysRenderer.right()
			"profile-expires-in-3-days" -> renderer.profileExpiresIn3daysRenderer.right()
			"profile-rejected" -> renderer.profileRejectedRenderer.right()
			"profile-verified" -> renderer.profileVerifiedRenderer.right()
			else -> Unit.left()
		}

	/**
	 * The cast lets a Boolean default type-check. Only the string "true" matches; a missing key
	 * yields false, which never equals it. Example: {"content-from-backend": "true"} routes to
	 * backendContentRenderer, while "TRUE" or an absent key does not.
	 */
	private fun isContentFromBackend(data: Map<String, String>) =
		(data as Map<String, Any>).getOrDefault("content-from-backend", false) == "true"

	companion object
}
