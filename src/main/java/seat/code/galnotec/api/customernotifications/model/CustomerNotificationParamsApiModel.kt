/*
 * Holds a page number and page size for requesting one page of results.
 */
package seat.code.galnotec.api.customernotifications.model

data class CustomerNotificationParamsApiModel(
    val pageNumber: Int,
    val pageSize: Int,
)
