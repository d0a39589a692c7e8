package seat.code.galnotec.api.bookingoptions

import seat.code.galnotec.api.bookingoptions.model.BookingOptionsNoCostApiModel
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsWithCarApiModel

/**
 * The calls of this API, which BookingOptionsNoCostRetrofitApi implements over Retrofit.
 */
interface BookingOptionsNoCostApi {
    fun get(): List<BookingOptionsNoCostApiModel>
    fun getById(id: String): BookingOptionsNoCostApiModel
    fun getByIdWithCar(id: String): BookingOptionsWithCarApiModel
}
