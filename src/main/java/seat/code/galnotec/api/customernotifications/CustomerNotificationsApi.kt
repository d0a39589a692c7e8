/*
 * Declares the calls for customer notifications: fetching one page of them and marking all of them
 * as read.
 */
package seat.code.galnotec.api.customernotifications

import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationParamsApiModel

interface CustomerNotificationsApi {

    fun getCustomerNotifications(params: CustomerNotificationParamsApiModel): List<CustomerNotificationApiModel>
    fun markAsReadAllCustomerNotification()
}
