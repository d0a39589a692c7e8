package seat.code.galnotec.api.bookingoptions

import seat.code.galnotec.api.bookingoptions.model.BookingOptionsApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithMotorcycleApiModel

/**
 * The calls of this API, which BookingOptionsRetrofitApi implements over Retrofit.
 */
interface BookingOptionsApi {
    fun get(): List<BookingOptionsApiModel>
    fun getById(id: String): BookingOptionsApiModel
    fun getByIdWithMotorcycle(id: String): BookingOptionsWithMotorcycleApiModel
}
