/*
 * Wraps CustomerNotificationsApi calls so that failures come back as logged Either left values.
 * Each method runs its call inside try/catch, and nonFatalOrThrow turns non-fatal throwables into
 * a Left<Throwable> while rethrowing fatal ones. The intermediate result is then matched: success
 * passes through unchanged, and failure is logged with Logger2.e and replaced by a fixed domain
 * error value.
 */
package app.notifications

import logging.Logger as Logger2
import app.notification.model.CustomerNotification
import app.notification.model.NotificationCategory
import app.notification.model.Unspecified
import app.notification.params.NotificationParams
import app.notification2.toCustomerNotificationParams
import app.notification2.toNotification
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import seat.code.galnotec.api.customernotifications.CustomerNotificationsApi

class CustomerNotificationRepositoryImpl(
    private val customerNotificationsApi: CustomerNotificationsApi
) : CustomerNotificationRepository{

    override fun markAllAsRead(): Either<Any, Unit> {
        val result: Either<Throwable, Unit> = try {
            customerNotificationsApi.markAsReadAllCustomerNotification()
            Unit.right()
        } catch (error: Throwable) {
            // Fatal errors are rethrown here rather than converted, so they escape markAllAsRead.
            error.nonFatalOrThrow().left()
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                Logger2.e("Error marking all notifications as read: ${result.value}")
                // The throwable is dropped, so callers see only Unspecified and the cause survives
                // only in the log message.
                Either.Left(Unspecified)
            }
        }
    }

    override fun getCustomerNotifications(
        params: NotificationParams
    ): Either<NotificationCategory, List<CustomerNotification>> {
        val result: Either<Throwable, List<CustomerNotification>> = try {
            // Params are converted to the API's own params type before the call, and each returned
            // item goes through toNotification inside the try, so a mapping exception is caught
            // too.
            val apiNotifications = customerNotificationsApi.getCustomerNotifications(params.toCustomerNotificationParams())
            apiNotifications.map { it.toNotification() }.right()
        } catch (error: Throwable) {
            error.nonFatalOrThrow().left()
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                Logger2.e("Error getting customer notifications: ${result.value}")
                // Every caught failure, whatever its cause, collapses to
                // NotificationCategory.Default.
                Either.Left(NotificationCategory.Default)
            }
        }
    }

}
