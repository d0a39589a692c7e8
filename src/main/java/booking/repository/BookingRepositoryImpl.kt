/*
 * Implements BookingRepository by forwarding each call to one of three remote data sources on
 * ioDispatcher and converting the outcome with toResult2. Order details are not returned directly.
 * updateBookingOrderCommand writes them into a single MutableStateFlow, and getOrderState hands
 * out a read-only view of that same flow, so callers must collect the flow to see the result of a
 * refresh.
 */
package booking.repository

import booking4.BookingRepository as BookingRemoteDataSource
import booking4.OrderRepository as OrderRemoteDataSource
import booking4.VehicleGroupRepository as VehicleGroupRemoteDataSource
import booking5.Booking
import booking5.CreditState
import booking5.Discountable
import booking5.OrderDetail
import booking5.PassState
import booking5.VehicleGroup
import booking5.VoucherState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import result.Result2 as Result
import result.success
import result.toResult2

/**
 * Repository for the booking data, running the data source calls on [ioDispatcher].
 */
class BookingRepositoryImpl(
    private val bookingDataSource: BookingRemoteDataSource,
    private val oderDataSource: OrderRemoteDataSource,
    private val vehicleGroupDataSource: VehicleGroupRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mutableOrderStateFlow: MutableStateFlow<OrderDetail> =
        MutableStateFlow(OrderDetail.empty()),
) : BookingRepository {

    override suspend fun getBooking(id: String): Result<VoucherState, Booking> = withContext(ioDispatcher) {
        bookingDataSource.getBooking(id).toResult2()
    }

    override suspend fun sendBookingRating(
        bookingId: String,
        rate: Int,
        reason: String
    ): Result<CreditState, Unit> = withContext(ioDispatcher) {
        bookingDataSource.sendBookingRating(bookingId, rate, reason).toResult2()
    }

    override suspend fun getVehicleGroup(vehicleGroupId: String): Result<Discountable, VehicleGroup> =
        withContext(ioDispatcher) {
            vehicleGroupDataSource.getVehicleGroup(vehicleGroupId).toResult2()
        }

    override suspend fun cancel(
        bookingId: String
    ): Result<PassState, Unit> = withContext(ioDispatcher) {
        bookingDataSource.cancel(bookingId).toResult2()
    }

    /**
     * asStateFlow wraps the same flow, so every caller sees each later update but cannot write to
     * it.
     */
    override fun getOrderState(): StateFlow<OrderDetail> = mutableOrderStateFlow.asStateFlow()

    override suspend fun updateBookingOrderCommand(id: String): Result<Nothing, Unit> = withContext(ioDispatcher) {

        val orderDetail: OrderDetail =
            when (val result = oderDataSource.getDetailedOrder(id).toResult2()) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    // A failed fetch is logged and replaced by OrderDetail.empty(), so observers
                    // see a cleared order rather than the previous one.
                    Logger.error("Error while fetching booking order detail: ${result.error}")
                    OrderDetail.empty()
                }
            }

        // update replaces the value whatever it held before. The method returns success(Unit) even
        // when the fetch failed, so the Result never reports the error.
        mutableOrderStateFlow.update { orderDetail }.let { success(Unit) }
    }
}
