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
        (org.kodein.di.bindings.NoArgBindingDI) -> BookingDatesRepository {
    /**
     * Three collaborators come from the scope, and each as-cast throws ClassCastException on a
     * mismatched type; the BookingDates value is looked up once and passed to bg.L_2.a.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): BookingDatesRepository = BookingDatesRepositoryImpl(
            dateFlow =  kotlinx.coroutines.flow.MutableStateFlow(
                    scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                            org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                                    BookingDates>(){}.superType),
                            app.mobility.BookingDates::class.java
                        )
                    ,
                        null
                    )as BookingDates
                ),
            observeSessionUseCase = scope.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            ObserveSessionUseCase>(){}.superType),
                    auth.usecase.ObserveSessionUseCase::class.java
                    ),
                null
            ) as auth.usecase.ObserveSessionUseCase,
            dateTimeProvider = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            DateTimeProvider>(){}.superType),
                    device.DateTimeProvider::class.java
                    ),
                null
            ) as device.DateTimeProvider,
            defaultBookingEndHoursGap = app.config.requireConfiguration()
                .defaultBookingEndHoursGap()
        )
}
