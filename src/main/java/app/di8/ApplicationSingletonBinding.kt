package app.di8

import kotlin.Function1 as l_2
import android.app.Application
import org.kodein.di.bindings.NoArgBindingDI as d_2
import seat.code.emobility.exceptions.ContextException

internal object ApplicationSingletonBinding : l_2<d_2<Any>, Application> {
    override fun invoke(bindSingleton: d_2<Any>): Application {
        // Throws ContextException when CoreModule.application is still null at resolution time.
        return application
            ?: throw ContextException()
    }
}
