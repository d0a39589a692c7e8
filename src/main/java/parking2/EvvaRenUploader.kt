package parking2

import app.bookings.image.EvvaRenRepository
import java.io.File
import parkingerror.EvvaRenError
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
        return repository.postEvvaRen(bookingId, evvaRen)
    }
}
