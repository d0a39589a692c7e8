/*
 * Exposes the repository's order-state StateFlow directly, and since invoke does not suspend,
 * callers can read it from anywhere.
 */
package app.usecase2

import kotlinx.coroutines.flow.StateFlow
import booking.repository.BookingRepository
import booking5.OrderDetail

 class BookingListUseCase(private val repository: BookingRepository) {
    operator fun invoke(): StateFlow<OrderDetail> =
     repository.getOrderState()
}
