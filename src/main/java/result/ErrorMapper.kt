package result

import app.error.AppException
import app.error.NetworkError
import java.io.IOException

/**
 * Turns what a call threw into the app's error: the app's own errors (thrown by the response
 * interceptor) pass through, a failed connection becomes a [NetworkError], anything else stays as
 * it is.
 */
object ErrorMapper {
    fun map(error: Throwable): Throwable = when (error) {
        is AppException -> error
        is IOException -> NetworkError("", error.message ?: "")
        else -> error
    }
}
