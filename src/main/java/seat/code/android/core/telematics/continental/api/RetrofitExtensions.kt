/*
 * Wraps blocking Retrofit calls so that I/O failures surface as NetworkException("500"), and adds
 * a reified shortcut for creating service interfaces from a Retrofit instance.
 */
package seat.code.android.core.telematics.continental.api

import com.solraria.kaas.core.repository.exception.NetworkException
import logging.Logger as Logger2
import retrofit2.Call
import retrofit2.Retrofit
import java.io.IOException

internal inline fun <reified T> Retrofit.build(): T {
    return this.create(T::class.java)
}

internal fun <T> execute(f: () -> Call<T>): T {
    try {
        // Retrofit gives a null body for non-2xx responses, so !! throws NullPointerException
        // there rather than NetworkException.
        return f().execute().body()!!
    } catch (e: IOException) {
        throw NetworkException("500")
    }
}

internal fun <T> executeVoid(f: () -> Call<T>) {
    try {
        // The response is discarded, so HTTP error statuses pass without an exception; only
        // IOException is turned into NetworkException.
        f().execute()
    } catch (e: IOException) {
        Logger2.d(e)
        throw NetworkException("500")
    }
}
