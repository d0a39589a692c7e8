/*
 * Adds a fixed set of dependency bindings to a Kodein DI builder for testing: the testing
 * infrastructure module, then one module per API area. The object implements the function type
 * (DI.Builder) -> Unit, so it can be passed or called anywhere a builder configuration block is
 * expected. Calling it runs all the imports against the builder it receives. It keeps no state of
 * its own, so invoking it on several builders gives each one the same set of imports. A new API
 * module is only included once an import line for it is added to invoke.
 */
package seat.code.emobility.api.di

import org.kodein.di.DI
import seat.code.galnotec.api.anonymoustokens.di.anonymousTokensApiModule
import seat.code.galnotec.api.auth.di.authApiModule
import seat.code.galnotec.api.basket.di.basketApiModel
import seat.code.galnotec.api.bo.auth.di.boAuthApiModule
import seat.code.galnotec.api.bo.menuconfigurations.di.boMenuConfigurationsApiModule
import seat.code.galnotec.api.bo.operator.di.boOperatorApiModule
import seat.code.galnotec.api.bo.vehicle.di.boVehicleCommandsApiModule
import seat.code.galnotec.api.bo.vehicle.di.boFleetVehicleApiModule
import seat.code.galnotec.api.booking.di.bookingApiModule
import seat.code.galnotec.api.bookingoptions.di.bookingOptionsApiModule
import seat.code.galnotec.api.bookingrating.di.bookingRatingApiModule
import seat.code.galnotec.api.cards.di.cardsApiModule
import seat.code.galnotec.api.catalog.di.catalogApiModule
import seat.code.galnotec.api.credits.di.creditsApiModule
import seat.code.galnotec.api.customernotifications.di.customerNotificationsApiModule
import seat.code.galnotec.api.devices.di.devicesApiModule
import seat.code.galnotec.api.kyc.di.kycApiModule
import seat.code.galnotec.api.languagepreference.di.languagePreferenceApiModule
import seat.code.galnotec.api.mobilityoptions.di.mobilityOptionsApiModule
import seat.code.galnotec.api.notifications.di.notificationsApiModule
import seat.code.galnotec.api.order.di.orderApiModule
import seat.code.galnotec.api.parkingarea.di.parkingAreasApiModule
import seat.code.galnotec.api.passes.di.passesApiModule
import seat.code.galnotec.api.pois.di.poisApiModule
import seat.code.galnotec.api.profile.di.profileApiModule
import seat.code.galnotec.api.projectconfiguration.di.projectConfigurationsApiModule
import seat.code.galnotec.api.purchases.di.purchasesApiModule
import seat.code.galnotec.api.routes.di.routesApiModule
import seat.code.galnotec.api.service.di.serviceApiModule
import seat.code.galnotec.api.servicehours.di.serviceHoursApiModule
import seat.code.galnotec.api.shift.di.shiftApiModule
import seat.code.galnotec.api.sso.di.ssoApiModule
import seat.code.galnotec.api.ixrotro.di.ixroTroApiModule
import seat.code.galnotec.api.station.di.stationsApiModule
import seat.code.galnotec.api.subscriptions.di.subscriptionsApiModule
import seat.code.galnotec.api.tariff.di.tariffApiModule
import seat.code.galnotec.api.telematics.di.telematicsApiModule
import seat.code.galnotec.api.user.di.userApiModule
import seat.code.galnotec.api.userpermissions.di.userPermissionsApiModule
import seat.code.galnotec.api.vehicle.di.vehiclesApiModule
import seat.code.galnotec.api.weldenia.di.weldeNiaApiModule
import seat.code.galnotec.api.vouchers.di.vouchersApiModule

/**
 * Testing setup that imports the testing infrastructure module followed by every API module.
 */
internal object ApiTestingModuleLambda: (DI.Builder) -> Unit {
    /**
     * with(builder) makes the builder the receiver, so each bare import call below goes to the
     * builder passed in, and the block's Unit result is what the expression body returns. None of
     * these calls passes allowOverride, so Kodein's default override rules apply to any binding
     * that two of these modules declare. The testing infrastructure module is imported first,
     * ahead of the 43 API modules, and basketApiModel is used under that name as it is imported.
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
