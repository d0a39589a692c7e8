package seat.code.emobility.api.di

import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.auth.model.MFASignInResponseApiModel
import seat.code.galnotec.api.auth.model.RefreshTokenResponseApiModel
import seat.code.galnotec.api.auth.model.SignInResponseApiModel
import seat.code.galnotec.api.basket.model.AddBasketProductApiModel
import seat.code.galnotec.api.basket.model.AddBasketVoucherApiModel
import seat.code.galnotec.api.basket.model.BasketApiModel
import seat.code.galnotec.api.bo.operator.model.ProjectServicesApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleViewApiModel
import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesApiModel
import seat.code.emobility.api.booking.model.BookingTripDetails
import seat.code.galnotec.api.booking.model.FieldsApiModel
import seat.code.galnotec.api.booking.model.RequirementApiModel
import seat.code.galnotec.api.booking.model.Unknown
import seat.code.galnotec.api.bookingoptions.model.BookingOptionsNoCostApiModel
import seat.code.galnotec.api.bookingrating.model.BookingRatingApiModel
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel
import seat.code.emobility.api.cost.model.CostApiModel
import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel
import seat.code.galnotec.api.devices.model.UserDevicesApiModel
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesInfoApiModel
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel
import seat.code.galnotec.api.languagepreference.model.LanguagePreferenceApiModel
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.StopOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel
import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel
import seat.code.galnotec.api.order.model.RetryOrderCommandApiModel
import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileDocumentApiModel
import seat.code.galnotec.api.profile.model.UserApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel
import seat.code.galnotec.api.purchases.model.PassPurchaseOrderApiModel
import seat.code.galnotec.api.routes.model.RouteApiModel
import seat.code.galnotec.api.servicehours.model.ServiceHoursApiModel
import seat.code.galnotec.api.shift.model.ShiftApiModel
import seat.code.galnotec.api.shift.model.ShiftDelayApiModel
import seat.code.galnotec.api.shift.model.ShiftStepApiModel
import seat.code.galnotec.api.station.model.BicycleStationApiModel
import seat.code.galnotec.api.station.model.CarStationApiModel
import seat.code.galnotec.api.station.model.TalnoTorStationApiModel
import seat.code.galnotec.api.station.model.MotorcycleStationApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel
import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel
import seat.code.galnotec.api.subscriptions.model.CancelSubscriptionCommandApiModel
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.tariff.model.TariffApiModel
import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel
import seat.code.galnotec.api.vehicle.car.model.CarApiModel
import seat.code.galnotec.api.vehicle.talnotor.model.TalnoTorApiModel
import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel
import seat.code.galnotec.api.vouchers.model.VoucherApiModel

/**
 * The element type Class<out Resource> means only classes that extend Resource can appear here. A model that
 * does not extend it fails to compile at this list, not later at run time. listOf builds a
 * read-only list, so code holding this reference cannot add or remove entries. Every type that
 * belongs in the list has to be written into this literal, next to its import above. The list
 * keeps the order written here, so anything that walks it meets Unknown first and AreaApiModel
 * last. Nothing here rejects the same class listed twice. Several packages supply more than one
 * entry: auth, basket, kyc, order, shift, subscriptions, profile, station and mobilityoptions.
 * When a package gains a new model, that model is not covered until its class is appended here as
 * well. The trailing comma lets a new entry be added on its own line without editing the previous
 * one. Since this is a top-level val, the list is built once when the file's class is first
 * loaded, and every reader shares that same instance.
 */
val jsonApiTypes: List<Class<out Resource>> = listOf(
    Unknown::class.java,
    RouteApiModel::class.java,
    ProfileApiModel::class.java,
    MotorcycleApiModel::class.java,
    UserApiModel::class.java,
    RefreshTokenResponseApiModel::class.java,
    BookingOptionsNoCostApiModel::class.java,
    CostApiModel::class.java,
    CarApiModel::class.java,
    StationOptionsApiModel::class.java,
    StopOptionsApiModel::class.java,
    StopStationApiModel::class.java,
    VehicleOptionsApiModel::class.java,
    BicycleApiModel::class.java,
    BicycleStationApiModel::class.java,
    MotorcycleStationApiModel::class.java,
    CarStationApiModel::class.java,
    TalnoTorStationApiModel::class.java,
    TalnoTorApiModel::class.java,
    VoucherApiModel::class.java,
    PassPurchaseOrderApiModel::class.java,
    CreditsBalanceApiModel::class.java,
    ProjectConfigurationApiModel::class.java,
    VehicleDamageRequestBodyApiModel::class.java,
    FieldsApiModel::class.java,
    ShiftApiModel::class.java,
    ShiftStepApiModel::class.java,
    TariffApiModel::class.java,
    ProfileDocumentApiModel::class.java,
    EngineAssistanceApiModel::class.java,
    VehicleViewApiModel::class.java,
    ServiceHoursApiModel::class.java,
    SignInResponseApiModel::class.java,
    MFASignInResponseApiModel::class.java,
    BasketApiModel::class.java,
    AddBasketProductApiModel::class.java,
    AddBasketVoucherApiModel::class.java,
    ProjectServicesApiModel::class.java,
    ItineraryActionApiModel::class.java,
    ShiftDelayApiModel::class.java,
    IxroTroApiModel::class.java,
    BookingEstimatesApiModel::class.java,
    CatalogItemApiModel::class.java,
    SubscriptionApiModel::class.java,
    MySubscriptionApiModel::class.java,
    CancelSubscriptionCommandApiModel::class.java,
    OrderApiModel::class.java,
    OrderDetailApiModel::class.java,
    RetryOrderCommandApiModel::class.java,
    BookingRatingApiModel::class.java,
    MaintenanceApiModel::class.java,
    VehicleGroupApiModel::class.java,
    BookingTripDetails::class.java,
    RequirementApiModel::class.java,
    UserDevicesApiModel::class.java,
    KycSupportedDocumentsApiModel::class.java,
    KycProcessesApiModel::class.java,
    KycProcessesInfoApiModel::class.java,
    UserPermissionsApiModel::class.java,
    LanguagePreferenceApiModel::class.java,
    CustomerNotificationApiModel::class.java,
    AreaApiModel::class.java,
)
