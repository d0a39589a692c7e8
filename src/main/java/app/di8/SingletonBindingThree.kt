package app.di8

import app.mobility.BookingDates
import app.repository.BookingDatesRepository
import app.repository.BookingDatesRepositoryImpl
import auth.usecase.ObserveSessionUseCase
import device.DateTimeProvider

/**
 * defaultBookingEndHoursGap is read from app.config on each invoke, so an instance gets whatever
 * the configuration returns at that moment.
 */
internal object SingletonBindingThree :
        (org.kodein.di.bindings.NoArgBindingDI<Any>) -> BookingDatesRepository {
    /**
     * Three collaborators come from the scope, and each as-cast throws ClassCastException on a
     * mismatched type; the BookingDates value is looked up once and passed to MutableStateFlow().
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI<Any>): BookingDatesRepository = BookingDatesRepositoryImpl(
            currentStateFlow =  kotlinx.coroutines.flow.MutableStateFlow(
                    scope.Instance(org.kodein.type.generic<BookingDates>()
                    ,
                        null
                    )as BookingDates
                ),
            selectedUserServiceStreamUseCase = scope.Instance(
                org.kodein.type.generic<ObserveSessionUseCase>(),
                null
            ) as auth.usecase.ObserveSessionUseCase,
            dateTimeProvider = scope.Instance(org.kodein.type.generic<DateTimeProvider>(),
                null
            ) as device.DateTimeProvider,
            defaultBookingEndDateTimeHoursGap = app.config.requireConfiguration()
                .DEFAULT_BOOKING_END_DATE_TIME_HOURS_GAP
        )
}
