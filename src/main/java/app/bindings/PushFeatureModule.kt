/*
 * Registers with Kodein how to build the push-notification pieces: a set of notice formatters, one
 * renderer that receives 31 of them, a router, two device repositories and a profile use case.
 * Most notice types are singletons, built lazily on first request and then shared within the
 * container; the others are providers that build a fresh object on every request. Nearly every
 * constructor argument is resolved through instance() by its parameter type, so it must be bound
 * in this module or in another module imported into the same DI. Bindings are resolved lazily, so
 * the order of the lines here does not constrain the order of construction.
 */
package app.bindings

import app.devices.DeviceRepository
import app.devices.DeviceRepositoryImpl
import app.notification.push.AllPushNotificationRenderer
import app.push.devices.DevicesRepository
import app.push.devices.DevicesRepositoryImpl
import app.push.devices.FirebaseTokenSource
import app.notification4.PushNotificationRouter
import app.notification5.AlternateBasicNotice
import app.notification5.BasicNotice
import app.notification5.EditableReservationEndNotice
import app.notification5.ExpirationDaysNotice
import app.notification5.FifthPlainNotice
import app.notification5.FourthPlainNotice
import app.notification5.LicensePlateNotice
import app.notification5.NoDataAltNotice
import app.notification5.NoDataNotice
import app.notification5.NotificationA
import app.notification5.NotificationB
import app.notification5.NotificationC
import app.notification5.NotificationD
import app.notification5.NotificationE
import app.notification5.NotificationF
import app.notification5.NotificationG
import app.notification5.NotificationH
import app.notification5.NotificationI
import app.notification5.NotificationJ
import app.notification5.NotificationK
import app.notification5.NotificationText
import app.notification5.PlainAltNotice
import app.notification5.PlainNotice
import app.notification5.ReservationDateNotice
import app.notification5.ReservationEndNotice
import app.notification5.ReservationStartDetails
import app.notification5.StationReservationNotice
import app.notification5.ThirdPlainNotice
import app.notifications4.OrderNotificationOne
import app.notifications4.OrderNotificationThree
import app.notifications4.OrderNotificationTwo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.singleton

val pushFeatureModule = DI.Module("pushFeatureModule") {
    // Binding the same type twice in one container throws when the DI is built unless overriding
    // is allowed, so each notice type appears once.
    bind<NotificationA>() with singleton { NotificationA(instance()) }
    bind<NotificationB>() with singleton { NotificationB(instance(), instance()) }
    bind<NotificationC>() with singleton { NotificationC(instance()) }
    bind<NotificationD>() with singleton { NotificationD(instance()) }
    bind<NotificationE>() with singleton { NotificationE(instance()) }
    bind<NotificationF>() with singleton { NotificationF(instance()) }
    bind<NotificationG>() with singleton { NotificationG(instance()) }
    bind<NotificationH>() with singleton { NotificationH(instance(), instance()) }
    bind<NotificationI>() with singleton { NotificationI(instance(), instance()) }
    bind<NotificationJ>() with singleton { NotificationJ(instance(), instance()) }
    // With no type argument, bindProvider binds the lambda's result type, here NotificationK, and
    // every retrieval constructs a new one.
    bindProvider { NotificationK(instance(), instance()) }
    bind<NotificationText>() with singleton { NotificationText(instance()) }
    bind<ReservationStartDetails>() with singleton { ReservationStartDetails(instance(), instance()) }
    bind<EditableReservationEndNotice>() with singleton { EditableReservationEndNotice(instance(), instance()) }
    bind<BasicNotice>() with singleton { BasicNotice(instance()) }
    bind<FifthPlainNotice>() with singleton { FifthPlainNotice(instance()) }
    bind<FourthPlainNotice>() with singleton { FourthPlainNotice(instance()) }
    bind<PlainNotice>() with singleton { PlainNotice(instance()) }
    bind<ThirdPlainNotice>() with singleton { ThirdPlainNotice(instance()) }
    bind<AlternateBasicNotice>() with singleton { AlternateBasicNotice(instance()) }
    // A provider-bound notice that the renderer takes is resolved only once, when the singleton
    // renderer is first built, so the renderer keeps that one copy for its whole lifetime.
    bindProvider { OrderNotificationOne(instance()) }
    bind<LicensePlateNotice>() with singleton { LicensePlateNotice(instance()) }
    bindProvider { OrderNotificationThree(instance()) }
    bindProvider { OrderNotificationTwo(instance()) }
    bind<ReservationDateNotice>() with singleton { ReservationDateNotice(instance(), instance()) }
    bind<NoDataNotice>() with singleton { NoDataNotice(instance()) }
    bind<ExpirationDaysNotice>() with singleton { ExpirationDaysNotice(instance()) }
    bind<ReservationEndNotice>() with singleton { ReservationEndNotice(instance(), instance()) }
    bind<PlainAltNotice>() with singleton { PlainAltNotice(instance()) }
    bind<NoDataAltNotice>() with singleton { NoDataAltNotice(instance()) }
    bind<StationReservationNotice>() with singleton { StationReservationNotice(instance(), instance()) }
    // NotificationE is passed only as defaultRenderer and is left out of the renderers list. A
    // type bound here but not added to the list is never handed to this renderer, so a new notice
    // needs both a binding and a list entry.
    // The renderer's 31 notifiers, in the order of its constructor, each resolved by its own type.
    bind<AllPushNotificationRenderer>() with singleton {
        // Each argument is resolved by the type of the constructor parameter in its position, so
        // the count must match the constructor. A parameter type with no binding fails only when
        // the renderer is first retrieved, not when this module is loaded.
        AllPushNotificationRenderer(
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(), instance(),
        )
    }
    // A new router is built for each retrieval, and its dependency comes from the container like
    // the others.
    bindProvider { PushNotificationRouter(instance()) }
    // The device registration behind the push token: the backend's devices API, the stored device id
    // and the messaging library's token.
    bindProvider<DeviceRepository> { DeviceRepositoryImpl(instance()) }
    // FirebaseTokenSource is constructed directly rather than resolved, so each new repository
    // gets its own token source, and it cannot be replaced through a binding.
    bindProvider<DevicesRepository> { DevicesRepositoryImpl(instance(), instance(), FirebaseTokenSource()) }
    // This is referenced by its full package name instead of an import and is bound as a provider,
    // so each retrieval builds a new ProfileUseCase.
    bindProvider { app.profile5.ProfileUseCase(instance()) }
}
