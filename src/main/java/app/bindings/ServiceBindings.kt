/*
 * Registers Kodein bindings for the Firebase token source, device and profile repositories,
 * keyless token info, the notice classes and the push router and renderer. Each provider lambda
 * resolves its own constructor arguments with instance() only when a lookup runs it. Any type it
 * asks for that is not bound in the same container makes that lookup fail, not the registration.
 */
package app.bindings

import app.devices.DeviceRepository
import app.profile5.ProfileStore
import app.notification.AlertNotice
import app.notification5.AlternateBasicNotice
import app.notification5.BasicNotice
import app.notification.DeviceNotice
import app.notification5.EditableReservationEndNotice
import app.notification5.ExpirationDaysNotice
import app.notification5.FifthPlainNotice
import app.notification5.FourthPlainNotice
import app.notification.GeneralNotice
import app.notification.InfoNotice
import app.notification.KeylessTokenInfo
import app.notification5.LicensePlateNotice
import app.notification5.NoDataNotice
import app.notification5.NotificationText
import app.notifications4.OrderNotificationOne
import app.notifications4.OrderNotificationThree
import app.notifications4.OrderNotificationTwo
import app.notification5.PlainAltNotice
import app.notification5.PlainNotice
import app.notification.ReminderNotice
import app.notification5.ReservationDateNotice
import app.notification5.ReservationEndNotice
import app.notification.ReservationInfoNotice
import app.notification.ReservationRedirectNotice
import app.notification5.ReservationStartDetails
import app.notification.StatusNotice
import app.notification5.ThirdPlainNotice
import app.notification.UpdateNotice
import app.notification.push.AllPushNotificationRenderer
import app.notification4.PushNotificationRouter
import app.notification.station.DeviceStatusNotice
import app.notification.station.RedirectNotice
import app.notification5.StationReservationNotice
import app.push.devices.DevicesRepository
import app.profile5.ProfileUseCase
import app.push.devices.FirebaseTokenSource
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

/**
 * Being a (DI.Builder) -> Unit object, it can be applied to any builder, for example
 * ServiceBindings(this) inside a DI block.
 */
object ServiceBindings : (DI.Builder) -> Unit {
    // Every binding is a provider: a new instance is created on each lookup.
    override fun invoke(builder: DI.Builder) {
        // apply makes the builder the receiver, so each bindProvider call below registers on it.
        builder.apply {
            // Takes no dependencies; each lookup yields a new FirebaseMessagingTokenSource.
            bindProvider<FirebaseTokenSource> {
                FirebaseMessagingTokenSource()
            }
            // Nothing is built here: the lambda returns whatever is bound to DevicesApi. This
            // compiles only because DevicesApi is a subtype of DeviceRepository, so both types end
            // up served by that one binding.
            bindProvider<DeviceRepository> {
                instance<DevicesApi>()
            }
            // Its dependencies run through the other providers here: deviceRepository through the
            // DevicesApi lookup above, profileStore through DataStoreLoggedUserProfileStore and
            // tokenSource through FirebaseMessagingTokenSource. One lookup of DevicesRepository
            // therefore also creates a new instance of each of those.
            bindProvider<DevicesRepository> {
                DevicesRepositoryImpl(
                    context = instance(), devicesApi = instance(),
                    deviceRepository = instance<DeviceRepository>(),
                    profileStore = instance(), tokenSource = instance()
                )
            }
            // The single argument's type is inferred from the constructor, and each consumer
            // receives its own store instance.
            bindProvider<ProfileStore> {
                DataStoreLoggedUserProfileStore(instance())
            }
            // The first argument is positional and resolved by the constructor's parameter type;
            // profileStore reuses the provider above.
            bindProvider<ProfileUseCase> {
                ProfileUseCaseImpl(instance(), profileStore = instance())
            }

            // tokenSource resolves to a new FirebaseMessagingTokenSource, the same binding
            // DevicesRepositoryImpl uses.
            bindProvider<KeylessTokenInfo> {
                KeylessTokenInfoImpl(passportImpConfig = instance(), tokenSource = instance())
            }

            // From here through LicensePlateNotice, each notice has a one-argument constructor
            // whose dependency is looked up by the parameter's type.
            bindProvider<GeneralNotice> {
                GeneralNotice(instance())
            }
            bindProvider<OrderNotificationOne> {
                OrderNotificationOne(instance())
            }
            bindProvider<OrderNotificationTwo> {
                OrderNotificationTwo(instance())
            }
            bindProvider<OrderNotificationThree> {
                OrderNotificationThree(instance())
            }
            bindProvider<NoDataNotice> {
                NoDataNotice(instance())
            }
            bindProvider<InfoNotice> {
                InfoNotice(instance())
            }
            bindProvider<AlertNotice> {
                AlertNotice(instance())
            }
            bindProvider<UpdateNotice> {
                UpdateNotice(instance())
            }
            bindProvider<StatusNotice> {
                StatusNotice(instance())
            }
            bindProvider<ReminderNotice> {
                ReminderNotice(instance())
            }
            bindProvider<FifthPlainNotice> {
                FifthPlainNotice(instance())
            }
            bindProvider<FourthPlainNotice> {
                FourthPlainNotice(instance())
            }
            bindProvider<PlainNotice> {
                PlainNotice(instance())
            }
            bindProvider<ThirdPlainNotice> {
                ThirdPlainNotice(instance())
            }
            bindProvider<PlainAltNotice> {
                PlainAltNotice(instance())
            }
            bindProvider<ExpirationDaysNotice> {
                ExpirationDaysNotice(instance())
            }
            bindProvider<BasicNotice> {
                BasicNotice(instance())
            }
            bindProvider<LicensePlateNotice> {
                LicensePlateNotice(instance())
            }
            // Besides the inferred first argument, it receives the DevicesApi-backed
            // DeviceRepository from the binding above, as DeviceStatusNotice does next.
            bindProvider<DeviceNotice> {
                DeviceNotice(instance(), deviceRepository = instance())
            }
            bindProvider<DeviceStatusNotice> {
                DeviceStatusNotice(instance(), deviceRepository = instance())
            }
            // redirectIntentCreator is resolved from the container by its parameter type, like the
            // other redirect-capable notices below.
            bindProvider<RedirectNotice> {
                RedirectNotice(instance(), redirectIntentCreator = instance())
            }
            bindProvider<AlternateBasicNotice> {
                AlternateBasicNotice(instance(),
                    redirectIntentCreator = instance()
                )
            }
            // dateFormatter must be bound in the container; the reservation notices below depend
            // on it as well.
            bindProvider<EditableReservationEndNotice> {
                EditableReservationEndNotice(instance(), dateFormatter = instance())
            }
            bindProvider<ReservationDateNotice> {
                ReservationDateNotice(
                    instance(), dateFormatter = instance(),
                    redirectIntentCreator = instance()
                )
            }
            bindProvider<ReservationInfoNotice> {
                ReservationInfoNotice(instance())
            }
            // The constructor takes no arguments, so this lookup cannot fail for lack of another
            // binding.
            bindProvider<StationReservationNotice> {
                StationReservationNotice()
            }
            bindProvider<ReservationRedirectNotice> {
                ReservationRedirectNotice(instance(), redirectIntentCreator = instance())
            }
            // Combines the formatter with the ProfileStore provider, so each lookup gets a new
            // profile store.
            bindProvider<ReservationEndNotice> {
                ReservationEndNotice(
                    instance(), dateFormatter = instance(),
                    profileStore = instance()
                )
            }
            // Needs the most dependencies of any notice: formatter, profile store and redirect
            // intent creator, besides the inferred first argument.
            bindProvider<ReservationStartDetails> {
                ReservationStartDetails(
                    instance(), dateFormatter = instance(),
                    profileStore = instance(), redirectIntentCreator = instance()
                )
            }

            // Both positional arguments are resolved by the types of the constructor's first two
            // parameters.
            bindProvider<NotificationText> {
                NotificationText(instance(), instance())
            }

            // Bindings are resolved only when a provider runs, so the router may be registered
            // before the renderer binding that follows.
            bindProvider<PushNotificationRouter> {
                PushNotificationRouter(renderer = instance())
            }
            // backendContentPushNotificationRenderer is resolved by its parameter type, so a
            // binding for that type must exist when the renderer is looked up.
            bindProvider<AllPushNotificationRenderer> {
                AllPushNotificationRenderer(backendContentPushNotificationRenderer = instance())
            }
        }
    }
}
