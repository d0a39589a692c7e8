/*
 * Kodein binding that supplies a File, namely the cache directory of the Context resolved untagged
 * from bind.directDI.
 */
package app.di8

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import java.io.File
import org.kodein.type.JVMTypeToken

internal object CacheDirBinding : Function1<NoArgBindingDI<Any>, File> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): File {
        val fail = bind.directDI
        // The lookup result is untyped here and is cast to Context only at the return.
        val context = fail.Instance(org.kodein.type.generic<Context>(), null)
        return (context as Context).cacheDir
    }
}
