/*
 * AppException subtype, which MobilityOptionsDataSourceImpl turns into BookingStatus2.Confirmed.
 */
package app.error

class NotFoundError(code: String, message: String) : AppException(code, message)
