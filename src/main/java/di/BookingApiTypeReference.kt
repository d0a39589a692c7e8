/*
 * Captures BookingApi for VehicleRepositoryBinding, which reads it through superType and
 * typeToken.
 */
package di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.booking.BookingApi

class BookingApiTypeReference : TypeReference<BookingApi>()
