package parking2

import app.bookings.image.EvvaRenRepository
import java.io.File
import app.booking.EvvaRenError
import result.toResult2
import result.Result2

class EvvaRenUploader(
    private val repository: EvvaRenRepository
) {
    /**
     * Delegates to the repository; failures come back as a EvvaRenError inside the result.
     */
    fun uploadEvvaRen(
        bookingId: String,
        evvaRen: File
    ): Result2<EvvaRenError, Unit> {
        return repository.postEvvaRen(bookingId, evvaRen).toResult2()
    }
}
