package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import app.store.VehicleRepository
import app.store.VehicleRepositoryImpl

// Resolves each dependency from the container by its generic type token.
internal fun VehicleRepositoryBinding(): (NoArgBindingDI<*>) -> VehicleRepository = { it: NoArgBindingDI<*> ->
    val current = it.directDI
    VehicleRepositoryImpl(current.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(MobilityOptionsApiTypeReference().superType) as JVMTypeToken<MobilityOptionsApi>, MobilityOptionsApi::class.java), null) as MobilityOptionsApi, it.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(BookingApiTypeReference().superType) as JVMTypeToken<BookingApi>, BookingApi::class.java), null) as BookingApi)
}
