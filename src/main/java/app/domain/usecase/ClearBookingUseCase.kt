/*
 * Keeps a private BookingDatesRepository given at construction and declares no members beyond it.
 */
package app.domain.usecase

import app.repository.BookingDatesRepository

public class ClearBookingUseCase(
    private val repository: BookingDatesRepository,
)
