/*
 * Registers an enum adapter on a Moshi builder for each API enum type, so a JSON string the app
 * does not recognise decodes to a chosen fallback instead of failing the whole parse. Each entry
 * pairs the enum class with an EnumJsonAdapter, which matches incoming strings against the
 * constant names or their @Json names. Most entries fall back to UNKNOWN, a few use another
 * constant, and three use null. The function returns the same builder, so it chains into the rest
 * of the Moshi setup before build().
 */
package seat.code.galnotec.api.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import seat.code.galnotec.api.basket.model.BasketProductTypeApiModel
import seat.code.galnotec.api.bo.operator.model.RoleAliasApiModel
import seat.code.galnotec.api.bo.vehicle.damages.model.VehicleDamageStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleStatusReasonApiModel
import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceStatusApiModel
import seat.code.galnotec.api.booking.model.BookingEstimatesTariffApiModel
import seat.code.galnotec.api.booking.model.DalraTecNameApiModel
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.galnotec.api.booking.model.BookingVoucherTypeApiModel
import seat.code.galnotec.api.booking.model.FieldNameApiModel
import seat.code.galnotec.api.booking.model.RequirementTypeApiModel
import seat.code.galnotec.api.booking.model.TargetStatusApiModel
import seat.code.galnotec.api.cards.model.CardTypeApiModel
import seat.code.galnotec.api.credits.model.CreditsTypeApiModel
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.galnotec.api.itineraryaction.model.ItineraryActionApiModel
import seat.code.galnotec.api.kyc.model.KycProcessApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsEngineTypeApiModel
import seat.code.galnotec.api.notifications.model.NotificationTypeApiModel
import seat.code.galnotec.api.order.model.OrderApiModel
import seat.code.galnotec.api.order.model.OrderDetailApiModel
import seat.code.galnotec.api.passes.model.PassStatusApiModel
import seat.code.galnotec.api.profile.model.DocumentStatusApiModel
import seat.code.galnotec.api.profile.model.StatusReasonApiModel
import seat.code.galnotec.api.projectconfiguration.model.ConfigurationDocumentTypeApiModel
import seat.code.galnotec.api.projectconfiguration.model.ConfigurationFieldTypeApiModel
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel
import seat.code.galnotec.api.projectconfiguration.model.FieldTypeApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel
import seat.code.galnotec.api.service.model.TorreTixTypesApiModel
import seat.code.galnotec.api.service.model.ServiceModalityApiModel
import seat.code.galnotec.api.service.model.ServiceTimingTypeApiModel
import seat.code.galnotec.api.service.model.ServiceTypeApiModel
import seat.code.galnotec.api.service.model.TripTopologyApiModel
import seat.code.galnotec.api.shift.model.ShiftStatusApiModel
import seat.code.galnotec.api.shift.model.ShiftStepActionType
import seat.code.galnotec.api.shift.model.ShiftStepApiModel
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel
import seat.code.galnotec.api.station.model.StationDistanceApiModel
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency
import seat.code.galnotec.api.tariff.model.TariffDepositApiModel
import seat.code.galnotec.api.tariff.model.TariffDistanceRateApiModel
import seat.code.galnotec.api.tariff.model.TariffTimeRateApiModel
import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel
import seat.code.galnotec.api.vehicle.model.LockStatusApiModel
import seat.code.galnotec.api.vehicle.model.PropulsionTypeApiModel
import seat.code.galnotec.api.vehicle.model.VehicleSegmentApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel
import seat.code.galnotec.api.vouchers.model.VoucherTypeApiModel

/**
 * Adapters added through Moshi.Builder.add are consulted before Moshi's built-in ones, so these
 * replace the standard enum handling for exactly these classes. An enum type left out here keeps
 * the standard behaviour, which rejects unknown strings. Example: an unseen value "FOO" decodes to
 * UNKNOWN in a BookingStatusApiModel field and to INACTIVE in a PassStatusApiModel field. It
 * decodes to INFO in a CustomerNotificationApiModel.FeedbackLevel field and to NO_ENGINE in a
 * VehicleOptionsEngineTypeApiModel field. In an IntendedUseApiModel, RequirementTypeApiModel or
 * TargetStatusApiModel field it decodes to null, so fields of those three types must accept null.
 */
@Suppress("LongMethod")
internal fun Moshi.Builder.addEnumJsonAdapters(): Moshi.Builder = this
    .add(
        ServiceTimingTypeApiModel::class.java,
        EnumJsonAdapter.create(ServiceTimingTypeApiModel::class.java).withUnknownFallback(ServiceTimingTypeApiModel.UNKNOWN)
    )
    .add(
        FieldNameApiModel::class.java,
        EnumJsonAdapter.create(FieldNameApiModel::class.java).withUnknownFallback(FieldNameApiModel.UNKNOWN)
    )
    .add(
        ShiftStatusApiModel::class.java,
        EnumJsonAdapter.create(ShiftStatusApiModel::class.java).withUnknownFallback(ShiftStatusApiModel.UNKNOWN)
    )
    .add(
        ShiftStepActionType::class.java,
        EnumJsonAdapter.create(ShiftStepActionType::class.java).withUnknownFallback(ShiftStepActionType.UNKNOWN)
    )
    .add(
        VoucherTypeApiModel::class.java,
        EnumJsonAdapter.create(VoucherTypeApiModel::class.java).withUnknownFallback(VoucherTypeApiModel.UNKNOWN)
    )
    .add(
        BookingVoucherTypeApiModel::class.java,
        EnumJsonAdapter.create(BookingVoucherTypeApiModel::class.java).withUnknownFallback(BookingVoucherTypeApiModel.UNKNOWN)
    )
    .add(
        CardTypeApiModel::class.java,
        EnumJsonAdapter.create(CardTypeApiModel::class.java).withUnknownFallback(CardTypeApiModel.UNKNOWN)
    )
    .add(
        NotificationTypeApiModel::class.java,
        EnumJsonAdapter.create(NotificationTypeApiModel::class.java).withUnknownFallback(NotificationTypeApiModel.UNKNOWN)
    )
    .add(
        BookingStatusApiModel::class.java,
        EnumJsonAdapter.create(BookingStatusApiModel::class.java).withUnknownFallback(BookingStatusApiModel.UNKNOWN)
    )
    .add(
        ServiceModalityApiModel::class.java,
        EnumJsonAdapter.create(ServiceModalityApiModel::class.java).withUnknownFallback(ServiceModalityApiModel.UNKNOWN)
    )
    .add(
        TripTopologyApiModel::class.java,
        EnumJsonAdapter.create(TripTopologyApiModel::class.java).withUnknownFallback(TripTopologyApiModel.UNKNOWN)
    )
    .add(
        ServiceTypeApiModel::class.java,
        EnumJsonAdapter.create(ServiceTypeApiModel::class.java).withUnknownFallback(ServiceTypeApiModel.UNKNOWN)
    )
    .add(
        ConfigurationFieldTypeApiModel::class.java,
        EnumJsonAdapter.create(ConfigurationFieldTypeApiModel::class.java).withUnknownFallback(ConfigurationFieldTypeApiModel.UNKNOWN)
    )
    .add(
        ConfigurationDocumentTypeApiModel::class.java,
        EnumJsonAdapter.create(ConfigurationDocumentTypeApiModel::class.java).withUnknownFallback(ConfigurationDocumentTypeApiModel.UNKNOWN)
    )
    .add(
        DocumentStatusApiModel::class.java,
        EnumJsonAdapter.create(DocumentStatusApiModel::class.java).withUnknownFallback(DocumentStatusApiModel.UNKNOWN)
    )
    .add(
        FieldTypeApiModel::class.java,
        EnumJsonAdapter.create(FieldTypeApiModel::class.java).withUnknownFallback(FieldTypeApiModel.UNKNOWN)
    )
    .add(
        DocumentTypeApiModel::class.java,
        EnumJsonAdapter.create(DocumentTypeApiModel::class.java).withUnknownFallback(DocumentTypeApiModel.UNKNOWN)
    )
    .add(
        DalraTecNameApiModel::class.java,
        EnumJsonAdapter.create(DalraTecNameApiModel::class.java).withUnknownFallback(DalraTecNameApiModel.UNKNOWN)
    )
    .add(
        StatusReasonApiModel::class.java,
        EnumJsonAdapter.create(StatusReasonApiModel::class.java).withUnknownFallback(StatusReasonApiModel.UNKNOWN)
    )
    .add(
        VehicleOptionsEngineTypeApiModel::class.java,
        EnumJsonAdapter.create(VehicleOptionsEngineTypeApiModel::class.java).withUnknownFallback(VehicleOptionsEngineTypeApiModel.NO_ENGINE)
    )
    .add(
        PropulsionTypeApiModel::class.java,
        EnumJsonAdapter.create(PropulsionTypeApiModel::class.java).withUnknownFallback(PropulsionTypeApiModel.UNKNOWN)
    )
    .add(
        ShiftStepApiModel.Status::class.java,
        EnumJsonAdapter.create(ShiftStepApiModel.Status::class.java).withUnknownFallback(ShiftStepApiModel.Status.UNKNOWN)
    )
    .add(
        VehicleSegmentApiModel::class.java,
        EnumJsonAdapter.create(VehicleSegmentApiModel::class.java).withUnknownFallback(VehicleSegmentApiModel.UNKNOWN)
    )
    .add(
        SSOTypeApiModel::class.java,
        EnumJsonAdapter.create(SSOTypeApiModel::class.java).withUnknownFallback(SSOTypeApiModel.UNKNOWN)
    )
    .add(
        SSONameApiModel::class.java,
        EnumJsonAdapter.create(SSONameApiModel::class.java).withUnknownFallback(SSONameApiModel.UNKNOWN)
    )
    .add(
        VehicleTypeApiModel::class.java,
        EnumJsonAdapter.create(VehicleTypeApiModel::class.java).withUnknownFallback(VehicleTypeApiModel.UNKNOWN)
    )
    .add(
        LockStatusApiModel::class.java,
        EnumJsonAdapter.create(LockStatusApiModel::class.java).withUnknownFallback(LockStatusApiModel.UNKNOWN)
    )
    .add(
        VehicleStatusApiModel::class.java,
        EnumJsonAdapter.create(VehicleStatusApiModel::class.java).withUnknownFallback(VehicleStatusApiModel.UNKNOWN)
    )
    .add(
        VehicleStatusReasonApiModel::class.java,
        EnumJsonAdapter.create(VehicleStatusReasonApiModel::class.java).withUnknownFallback(VehicleStatusReasonApiModel.UNKNOWN)
    )
    .add(
        TorreTixTypesApiModel::class.java,
        EnumJsonAdapter.create(TorreTixTypesApiModel::class.java).withUnknownFallback(TorreTixTypesApiModel.UNKNOWN)
    )
    .add(
        BasketProductTypeApiModel::class.java,
        EnumJsonAdapter.create(BasketProductTypeApiModel::class.java).withUnknownFallback(BasketProductTypeApiModel.UNKNOWN)
    )
    .add(
        PassStatusApiModel::class.java,
        EnumJsonAdapter.create(PassStatusApiModel::class.java).withUnknownFallback(PassStatusApiModel.INACTIVE)
    )
    .add(
        RoleAliasApiModel::class.java,
        EnumJsonAdapter.create(RoleAliasApiModel::class.java).withUnknownFallback(RoleAliasApiModel.UNKNOWN)
    )
    .add(
        ItineraryActionApiModel.Type::class.java,
        EnumJsonAdapter.create(ItineraryActionApiModel.Type::class.java).withUnknownFallback(ItineraryActionApiModel.Type.UNKNOWN)
    )
    .add(
        VehicleDamageStatusApiModel::class.java,
        EnumJsonAdapter.create(VehicleDamageStatusApiModel::class.java).withUnknownFallback(VehicleDamageStatusApiModel.UNKNOWN)
    )
    .add(
        MaintenanceStatusApiModel::class.java,
        EnumJsonAdapter.create(MaintenanceStatusApiModel::class.java).withUnknownFallback(MaintenanceStatusApiModel.UNKNOWN)
    )
    .add(
        TariffTimeRateApiModel.TimeUnit::class.java,
        EnumJsonAdapter.create(TariffTimeRateApiModel.TimeUnit::class.java).withUnknownFallback(TariffTimeRateApiModel.TimeUnit.UNKNOWN)
    )
    .add(
        TariffDistanceRateApiModel.DistanceUnit::class.java,
        EnumJsonAdapter.create(TariffDistanceRateApiModel.DistanceUnit::class.java).withUnknownFallback(TariffDistanceRateApiModel.DistanceUnit.UNKNOWN)
    )
    .add(
        TariffDepositApiModel.TimeUnit::class.java,
        EnumJsonAdapter.create(TariffDepositApiModel.TimeUnit::class.java).withUnknownFallback(TariffDepositApiModel.TimeUnit.UNKNOWN)
    )
    .add(
        BookingEstimatesTariffApiModel.TimeRate.TimeUnit::class.java,
        EnumJsonAdapter.create(BookingEstimatesTariffApiModel.TimeRate.TimeUnit::class.java)
            .withUnknownFallback(BookingEstimatesTariffApiModel.TimeRate.TimeUnit.UNKNOWN)
    )
    .add(
        BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit::class.java,
        EnumJsonAdapter.create(BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit::class.java)
            .withUnknownFallback(BookingEstimatesTariffApiModel.DistanceRate.DistanceUnit.UNKNOWN)
    )
    .add(
        BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit::class.java,
        EnumJsonAdapter.create(BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit::class.java)
            .withUnknownFallback(BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit.UNKNOWN)
    )
    .add(
        BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit::class.java,
        EnumJsonAdapter.create(BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit::class.java)
            .withUnknownFallback(BookingEstimatesTariffApiModel.IncludedDistance.TimeUnit.UNKNOWN)
    )
    .add(
        BookingEstimatesTariffApiModel.Deposit.TimeUnit::class.java,
        EnumJsonAdapter.create(BookingEstimatesTariffApiModel.Deposit.TimeUnit::class.java)
            .withUnknownFallback(BookingEstimatesTariffApiModel.Deposit.TimeUnit.UNKNOWN)
    )
    .add(
        SubscriptionPerk.Type::class.java,
        EnumJsonAdapter.create(SubscriptionPerk.Type::class.java)
            .withUnknownFallback(SubscriptionPerk.Type.UNKNOWN)
    )
    .add(
        SubscriptionRenewalFrequency.Unit::class.java,
        EnumJsonAdapter.create(SubscriptionRenewalFrequency.Unit::class.java)
            .withUnknownFallback(SubscriptionRenewalFrequency.Unit.UNKNOWN)
    )
    .add(
        MySubscriptionApiModel.Status::class.java,
        EnumJsonAdapter.create(MySubscriptionApiModel.Status::class.java)
            .withUnknownFallback(MySubscriptionApiModel.Status.UNKNOWN)
    )
    .add(
        OrderApiModel.ProductType::class.java,
        EnumJsonAdapter.create(OrderApiModel.ProductType::class.java)
            .withUnknownFallback(OrderApiModel.ProductType.UNKNOWN)
    )
    .add(
        CreditsTypeApiModel::class.java,
        EnumJsonAdapter.create(CreditsTypeApiModel::class.java).withUnknownFallback(CreditsTypeApiModel.UNKNOWN)
    )
    .add(
        StationDistanceApiModel.DistanceUnit::class.java,
        EnumJsonAdapter.create(StationDistanceApiModel.DistanceUnit::class.java)
            .withUnknownFallback(StationDistanceApiModel.DistanceUnit.UNKNOWN)
    )
    .add(
        OrderDetailApiModel.OrderStatus::class.java,
        EnumJsonAdapter.create(OrderDetailApiModel.OrderStatus::class.java)
            .withUnknownFallback(OrderDetailApiModel.OrderStatus.UNKNOWN)
    )
    .add(
        OrderDetailApiModel.PaymentEvent.Type::class.java,
        EnumJsonAdapter.create(OrderDetailApiModel.PaymentEvent.Type::class.java)
            .withUnknownFallback(OrderDetailApiModel.PaymentEvent.Type.UNKNOWN)
    )
    .add(
        OrderDetailApiModel.PaymentEvent.Concept.Type::class.java,
        EnumJsonAdapter.create(OrderDetailApiModel.PaymentEvent.Concept.Type::class.java)
            .withUnknownFallback(OrderDetailApiModel.PaymentEvent.Concept.Type.UNKNOWN)
    )
    .add(
        OrderDetailApiModel.Product.Discounts.Type::class.java,
        EnumJsonAdapter.create(OrderDetailApiModel.Product.Discounts.Type::class.java)
            .withUnknownFallback(OrderDetailApiModel.Product.Discounts.Type.UNKNOWN)
    )
    .add(
        IntendedUseApiModel::class.java,
        EnumJsonAdapter.create(IntendedUseApiModel::class.java).withUnknownFallback(null)
    )
    .add(
        ProjectConfigurationApiModel.ContactItemType::class.java,
        EnumJsonAdapter.create(ProjectConfigurationApiModel.ContactItemType::class.java)
            .withUnknownFallback(ProjectConfigurationApiModel.ContactItemType.UNKNOWN)
    )
    .add(
        RequirementTypeApiModel::class.java,
        EnumJsonAdapter.create(RequirementTypeApiModel::class.java).withUnknownFallback(null)
    )
    .add(
        TargetStatusApiModel::class.java,
        EnumJsonAdapter.create(TargetStatusApiModel::class.java).withUnknownFallback(null)
    )
    .add(
        KycProcessApiModel.Status::class.java,
        EnumJsonAdapter.create(KycProcessApiModel.Status::class.java).withUnknownFallback(KycProcessApiModel.Status.UNKNOWN)
    )
    .add(
        UserPermissionsApiModel.PermissionName::class.java,
        EnumJsonAdapter.create(UserPermissionsApiModel.PermissionName::class.java)
            .withUnknownFallback(UserPermissionsApiModel.PermissionName.UNKNOWN)
    )
    .add(
        UserPermissionsApiModel.MissingRequirement::class.java,
        EnumJsonAdapter.create(UserPermissionsApiModel.MissingRequirement::class.java)
            .withUnknownFallback(UserPermissionsApiModel.MissingRequirement.UNKNOWN)
    )
    .add(
        CustomerNotificationApiModel.FeedbackLevel::class.java,
        EnumJsonAdapter.create(CustomerNotificationApiModel.FeedbackLevel::class.java)
            .withUnknownFallback(CustomerNotificationApiModel.FeedbackLevel.INFO)
    )
