/*
 * Registers the session stack with Kodein, so that resolving SessionRepository yields a
 * SessionRepositoryImpl over a SessionApiDataSource. Each layer receives its dependency through
 * instance(). Resolving these bindings therefore needs a SessionApi bound in the same DI
 * container.
 */
package seat.code.android.core.telematics.continental.data.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

import seat.code.android.core.telematics.continental.data.datasource.SessionApiDataSource
import seat.code.android.core.telematics.continental.data.datasource.SessionDataSource
import seat.code.android.core.telematics.continental.data.repository.SessionRepository
import seat.code.android.core.telematics.continental.data.repository.SessionRepositoryImpl

internal object DataModuleBindings : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {

        with(builder) {

            // A provider binding builds a new object on every lookup, so no instance is shared
            // between callers.
            bind<SessionRepository>() with provider {
                SessionRepositoryImpl(
                    dataSource = instance()
                )
            }

            bind<SessionDataSource>() with provider {
                SessionApiDataSource(
                    api = instance()
                )
            }

        }

    }
}

/**
 * The object itself serves as the module's init block, because it implements (DI.Builder) -> Unit.
 */
internal val dataModule = DI.Module(name = "dataModule", init = DataModuleBindings)
