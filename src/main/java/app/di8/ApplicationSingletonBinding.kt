/*
 * Supplies the Application from application; a null value throws ContextException, so this binding
 * never yields null.
 */
package app.di8

import android.app.Application
import org.kodein.di.bindings.NoArgBindingDI
import seat.code.emobility.exceptions.ContextException

internal object ApplicationSingletonBinding : Function1<NoArgBindingDI<Any>, Application> {
    override fun invoke(bindSingleton: NoArgBindingDI<Any>): Application {
        return application
            ?: throw ContextException()
    }
}
