package app.bindings

import app.push.devices.FirebaseTokenSource
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * Ignores the provider and returns a new FirebaseTokenSource on every call.
 */
object EmptyCacheProvider: (d_2) -> FirebaseTokenSource {
    override fun invoke(bindProvider: d_2): FirebaseTokenSource {
        return FirebaseTokenSource()
    }

}
