package seat.code.emobility.api.di

import org.kodein.di.DI
import seat.code.emobility.api.anonymoustokens.di.anonymousTokensApiModule
import seat.code.emobility.api.auth.di.authApiModule
import seat.code.emobility.api.basket.di.basketApiModel
import seat.code.emobility.api.bo.auth.di.boAuthApiModule
import seat.code.emobility.api.bo.menuconfigurations.di.boMenuConfigurationsApiModule
import seat.code.emobility.api.bo.operator.di.boOperatorApiModule
import seat.code.emobility.api.bo.vehicle.di.boVehicleCommandsApiModule
import seat.code.emobility.api.bo.vehicle.di.boFleetVehicleApiModule
import seat.code.emobility.api.booking.di.bookingApiModule
import seat.code.emobility.api.bookingoptions.di.bookingOptionsApiModule
import seat.code.emobility.api.bookingrating.di.bookingRatingApiModule
import seat.code.emobility.api.cards.di.cardsApiModule
import seat.code.emobility.api.catalog.di.catalogApiModule
import seat.code.emobility.api.credits.di.creditsApiModule
import seat.code.emobility.api.customernotifications.di.customerNotificationsApiModule
import seat.code.emobility.api.devices.di.devicesApiModule
import seat.code.emobility.api.kyc.di.kycApiModule
import seat.code.emobility.api.languagepreference.di.languagePreferenceApiModule
import seat.code.emobility.api.mobilityoptions.di.mobilityOptionsApiModule
import seat.code.emobility.api.notifications.di.notificationsApiModule
import seat.code.emobility.api.order.di.orderApiModule
import seat.code.emobility.api.parkingarea.di.parkingAreasApiModule
import seat.code.emobility.api.passes.di.passesApiModule
import seat.code.emobility.api.pois.di.poisApiModule
import seat.code.emobility.api.profile.di.profileApiModule
import seat.code.emobility.api.projectconfiguration.di.projectConfigurationsApiModule
import seat.code.emobility.api.purchases.di.purchasesApiModule
import seat.code.emobility.api.routes.di.routesApiModule
import seat.code.emobility.api.service.di.serviceApiModule
import seat.code.emobility.api.servicehours.di.serviceHoursApiModule
import seat.code.emobility.api.shift.di.shiftApiModule
import seat.code.emobility.api.sso.di.ssoApiModule
import seat.code.emobility.api.ixrotro.di.ixroTroApiModule
import seat.code.emobility.api.station.di.stationsApiModule
import seat.code.emobility.api.subscriptions.di.subscriptionsApiModule
import seat.code.emobility.api.tariff.di.tariffApiModule
import seat.code.emobility.api.telematics.di.telematicsApiModule
import seat.code.emobility.api.user.di.userApiModule
import seat.code.emobility.api.userpermissions.di.userPermissionsApiModule
import seat.code.emobility.api.vehicle.di.vehiclesApiModule
import seat.code.emobility.api.weldenia.di.weldeNiaApiModule
import seat.code.emobility.api.vouchers.di.vouchersApiModule

/**
 * Testing setup that imports the testing infrastructure module followed by every API module.
 */
internal object ApiTestingModuleLambda: (DI.Builder) -> Unit {
    /**
     * Implementing the function type lets this object be passed wherever a (DI.Builder) -> Unit is
     * expected, so a test container can apply the whole setup in one call. The infrastructure
     * module comes first and is followed by every API module. Each import here uses Kodein's
     * default of no overriding, so if two of these modules bind the same type and tag, building
     * the container throws instead of silently keeping one binding. A new API module has to be
     * added to this list as well, or anything built from this setup cannot resolve its bindings.
     * Kodein resolves bindings when they are retrieved, not when they are declared, so reordering
     * the API imports does not change which dependencies are found. basketApiModel is the name the
     * basket package exports and is used as it stands.
     */
    override fun invoke(builder: DI.Builder) = with(builder) {
        import(apiTestingInfrastructureModule)
        import(bookingApiModule)
        import(routesApiModule)
        import(profileApiModule)
        import(vehiclesApiModule)
        import(authApiModule)
        import(boAuthApiModule)
        import(boOperatorApiModule)
        import(boMenuConfigurationsApiModule)
        import(boVehicleCommandsApiModule)
        import(boFleetVehicleApiModule)
        import(userApiModule)
        import(parkingAreasApiModule)
        import(bookingOptionsApiModule)
        import(devicesApiModule)
        import(cardsApiModule)
        import(mobilityOptionsApiModule)
        import(vouchersApiModule)
        import(passesApiModule)
        import(purchasesApiModule)
        import(creditsApiModule)
        import(notificationsApiModule)
        import(projectConfigurationsApiModule)
        import(serviceApiModule)
        import(serviceHoursApiModule)
        import(ixroTroApiModule)
        import(shiftApiModule)
        import(poisApiModule)
        import(anonymousTokensApiModule)
        import(basketApiModel)
        import(tariffApiModule)
        import(catalogApiModule)
        import(subscriptionsApiModule)
        import(orderApiModule)
        import(bookingRatingApiModule)
        import(stationsApiModule)
        import(kycApiModule)
        import(weldeNiaApiModule)
        import(userPermissionsApiModule)
        import(telematicsApiModule)
        import(ssoApiModule)
        import(languagePreferenceApiModule)
        import(customerNotificationsApiModule)
    }
}
