/*
 * Collects a StateFlow of booking events and routes each event to one of two callbacks by a
 * vehicle-type predicate. collectStation instead passes on only StationOptionsDetail events. A
 * StateFlow never completes, so each function suspends in collect until its coroutine is
 * cancelled. The current value is delivered first, and because StateFlow is conflated and skips
 * equal consecutive values, events emitted faster than the callback runs may be missed.
 */
package app.extensions

import app.mobility.BookingEvent
import app.mobility.isBicycle
import app.mobility.isCar
import app.mobility.isTalnoTor
import app.mobility.isMotorcycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

suspend fun StateFlow<BookingEvent>.collectMotorcycle(
    onMotorcycle: (BookingEvent) -> Unit,
    onOther: (BookingEvent) -> Unit
) {
    // Each event goes to exactly one callback, since the else-if branch runs whenever the
    // predicate is false.
    this.collect {
        val isMotorcycle = it.isMotorcycle()
        if (isMotorcycle) {
            onMotorcycle.invoke(it)
        } else if (!isMotorcycle) {
            onOther.invoke(it)
        }
    }
}

suspend fun StateFlow<BookingEvent>.collectCar(
    onCar: (BookingEvent) -> Unit,
    onOther: (BookingEvent) -> Unit
) {
    this.collect {
        val isCar = it.isCar()
        if (isCar) {
            onCar.invoke(it)
        } else if (!isCar) {
            onOther.invoke(it)
        }
    }
}

suspend fun StateFlow<BookingEvent>.collectBicycle(
    onBicycle: (BookingEvent) -> Unit,
    onOther: (BookingEvent) -> Unit
) {
    this.collect {
        val isBicycle = it.isBicycle()
        if (isBicycle) {
            onBicycle.invoke(it)
        } else if (!isBicycle) {
            onOther.invoke(it)
        }
    }
}

/**
 * Like collectMotorcycle, but splits on isTalnoTor; suspends until cancelled.
 */
suspend fun StateFlow<BookingEvent>.collectTalnoTor(
    onTalnoTor: (BookingEvent) -> Unit,
    onOther: (BookingEvent) -> Unit
) {
    this.collect {
        val isTalnoTor = it.isTalnoTor()
        if (isTalnoTor) {
            onTalnoTor.invoke(it)
        } else if (!isTalnoTor) {
            onOther.invoke(it)
        }
    }
}

suspend fun StateFlow<BookingEvent>.collectStation(
    onStation: (BookingEvent.StationOptionsDetail) -> Unit
) {
    // Events of other subtypes are dropped, so onStation also receives the current value if it
    // already is a station detail.
    this.filterIsInstance<BookingEvent.StationOptionsDetail>().collect {
        onStation.invoke(it)
    }
}
