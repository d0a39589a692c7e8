package app.usecase2

import kotlinx.coroutines.flow.StateFlow as J_2
import booking.repository.BookingRepository
import booking5.OrderDetail

 class BookingListUseCase(private val repository: BookingRepository) {
    /**
     * Not suspending. Returns getOrderState's value with no mapping or error handling.
     */
    operator fun invoke(): J_2<OrderDetail> =
     repository.getOrderState()
}
