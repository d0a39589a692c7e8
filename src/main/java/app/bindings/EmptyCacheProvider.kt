/*
 * Binding body that ignores the container and returns a new FirebaseTokenSource on every call.
 */
package app.bindings

import app.push.devices.FirebaseTokenSource
import org.kodein.di.bindings.NoArgBindingDI

object EmptyCacheProvider: (NoArgBindingDI) -> FirebaseTokenSource {
    override fun invoke(bindProvider: NoArgBindingDI): FirebaseTokenSource {
        return FirebaseTokenSource()
    }

}
