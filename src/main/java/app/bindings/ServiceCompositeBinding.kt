/*
 * Assembles a DevicesRepository from three dependencies resolved from the container: a
 * DeviceRepository, an AppPreferencesStore and a FirebaseTokenSource. Each one is looked up
 * through its own TypeReference subclass. Two similarly named types meet here. The app.devices
 * DeviceRepository, the type that devicesApiBinding produces, becomes the devicesDataSource of the
 * app.push.devices implementation.
 */
package app.bindings

import app.devices.DeviceRepository
import app.offline.AppPreferencesStore
import app.push.devices.DevicesRepository
import app.push.devices.DevicesRepositoryImpl
import app.push.devices.FirebaseTokenSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Each invocation repeats all three lookups in declaration order and returns a new
 * DevicesRepositoryImpl. A failed lookup stops construction. The named arguments map each
 * dependency onto its constructor parameter, so reordering the lookups does not change the wiring.
 */
internal val serviceCompositeBinding: NoArgBindingDI.() -> DevicesRepository = {
    // Each dependency is resolved through its own generic type token, without a tag.
    val deviceRepository: DeviceRepository = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(DeviceRepositoryTypeToken().superType) as JVMTypeToken<DeviceRepository>, DeviceRepository::class.java),
        null
    )
    val appPreferencesStore: AppPreferencesStore = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AppPreferencesStoreTypeToken().superType) as JVMTypeToken<AppPreferencesStore>, AppPreferencesStore::class.java),
        null
    )
    val firebaseTokenSource: FirebaseTokenSource = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(FirebaseTokenSourceTypeToken().superType) as JVMTypeToken<FirebaseTokenSource>, FirebaseTokenSource::class.java),
        null
    )
    DevicesRepositoryImpl(
        devicesDataSource = deviceRepository,
        appPreferences = appPreferencesStore,
        firebase = firebaseTokenSource
    )
}
