/*
 * Builds the OkHttp disk cache in the directory resolved from the binding scope.
 */
package seat.code.galnotec.api.di

import java.io.File
import okhttp3.Cache
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the HTTP [Cache].
 */
internal class CacheBinding(
    private val cacheSizeInBytes: Long
) : (NoArgBindingDI<Any>) -> Cache {

    override fun invoke(scope: NoArgBindingDI<Any>) = with(scope) {
        val cacheDirectory: File = instance()
        // OkHttp counts maxSize in bytes and evicts the oldest entries once the stored size
        // exceeds it.
        Cache(directory = cacheDirectory, maxSize = cacheSizeInBytes)
    }
}
