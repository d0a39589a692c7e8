/*
 * Holds the build's feature switches as private Boolean constructor values and exposes them only
 * through read-only getters and functions. No accessor combines, negates or caches switches: each
 * returns its constructor value as stored, so isKycEnabled, kycEnabled and isKycEnabled() always
 * agree. Because this is a data class, two instances are equal only when every switch matches. A
 * copy call with named arguments gives a variant with a few switches changed, without listing the
 * others.
 */
package app.config2

/**
 * The features this build switches on. Each is off unless the app's configuration turns it on.
 * The code reads some flags under more than one name or as a function; each name reads the one flag.
 */
data class AppFeatures(
    private val anonymousOn: Boolean = false,
    private val certificatePinningOn: Boolean = false,
    private val storedAnonymousTokenOn: Boolean = false,
    private val multiProjectOn: Boolean = false,
    private val multiProjectSelectableOn: Boolean = false,
    private val reauthenticationOn: Boolean = false,
    private val datadogRumOn: Boolean = false,
    private val kycOn: Boolean = false,
    private val signInRequiredOn: Boolean = false,
    private val multiStepOn: Boolean = false,
    private val telematicsOn: Boolean = false,
    private val brazeOn: Boolean = false,
    private val trackingOn: Boolean = false,
    private val notificationCenterOn: Boolean = false,
    private val tripHistoryOn: Boolean = false,
    private val ownerNotificationsOn: Boolean = false,
    private val unpairMotorcycleOn: Boolean = false,
    private val personalBookingOn: Boolean = false,
    private val barrierFreeOn: Boolean = false,
    private val bookingRatingOn: Boolean = false,
    private val passPurchaseOn: Boolean = false,
    private val purchaseWithVouchersOn: Boolean = false,
    private val qrRfidCardOn: Boolean = false,
    private val userCardOn: Boolean = false,
    private val cardUnlinkedOn: Boolean = false,
    private val accountDeletionOn: Boolean = false,
    private val driverAppOn: Boolean = false,
    private val alvaLinOnlyOn: Boolean = false,
    private val carOn: Boolean = false,
    private val bicycleOn: Boolean = false,
    private val motorcycleOn: Boolean = false,
    private val wemoveCarOn: Boolean = false,
    private val talnoTorOn: Boolean = false,
    private val carOnboardingOn: Boolean = false,
    private val bicycleOnboardingOn: Boolean = false,
    private val motorcycleOnboardingOn: Boolean = false,
    private val busOnboardingOn: Boolean = false,
    private val serviceOnboardingOn: Boolean = false,
    private val keysBookingServiceOn: Boolean = false,
    private val physicalKeyCheckOn: Boolean = false,
    private val nfcOn: Boolean = false,
    private val gpsOn: Boolean = false,
    private val locationRequiredOn: Boolean = false,
    private val evvaRenOn: Boolean = false,
    private val endWithoutPhotoOn: Boolean = false,
    private val bookingPricingHiddenOn: Boolean = false,
    private val payAsYouGoOn: Boolean = false,
    private val invitationCodeOn: Boolean = false,
    private val inAppReviewOn: Boolean = false,
    private val pauseOn: Boolean = false,
) {
    val isAnonymousEnabled: Boolean get() = anonymousOn
    fun isCertificatePinningEnabled(): Boolean = certificatePinningOn
    fun useStoredAnonymousToken(): Boolean = storedAnonymousTokenOn
    // A Kotlin property named isX compiles to a getter isX(), which would clash with the function
    // isMultiProjectEnabled() below. Renaming the getter for the JVM avoids that clash. Kotlin
    // callers still write isMultiProjectEnabled, while Java callers see
    // isMultiProjectEnabledFlag().
    @get:JvmName("isMultiProjectEnabledFlag")
    val isMultiProjectEnabled: Boolean get() = multiProjectOn
    // isMultiProject and multiProject read the same switch as both isMultiProjectEnabled forms, so
    // all four change together; isMultiProjectSelectable is a separate switch.
    val isMultiProject: Boolean get() = multiProjectOn
    val multiProject: Boolean get() = multiProjectOn
    fun isMultiProjectEnabled(): Boolean = multiProjectOn
    val isMultiProjectSelectable: Boolean get() = multiProjectSelectableOn
    // Both reauthentication names read the one switch.
    val isReauthenticationEnabled: Boolean get() = reauthenticationOn
    val reAuthenticationEnabled: Boolean get() = reauthenticationOn
    val isDatadogRumEnabled: Boolean get() = datadogRumOn
    // The getter is renamed for the same reason as multi-project: otherwise the property's
    // isKycEnabled getter would clash with the function isKycEnabled().
    @get:JvmName("isKycEnabledFlag")
    val isKycEnabled: Boolean get() = kycOn
    val kycEnabled: Boolean get() = kycOn
    fun isKycEnabled(): Boolean = kycOn
    val isSignInRequired: Boolean get() = signInRequiredOn
    fun isMultiStepEnabled(): Boolean = multiStepOn
    fun isTelematicsEnabled(): Boolean = telematicsOn
    // The getter is renamed for the JVM for the same reason; isBrazeEnabled, brazeEnabled and
    // isBrazeEnabled() all read one switch.
    @get:JvmName("isBrazeEnabledFlag")
    val isBrazeEnabled: Boolean get() = brazeOn
    val brazeEnabled: Boolean get() = brazeOn
    fun isBrazeEnabled(): Boolean = brazeOn
    val isTrackingEnabled: Boolean get() = trackingOn
    val hasNotificationCenter: Boolean get() = notificationCenterOn
    val hasTripHistory: Boolean get() = tripHistoryOn
    val hasOwnerNotifications: Boolean get() = ownerNotificationsOn
    val hasUnpairMotorcycle: Boolean get() = unpairMotorcycleOn
    // There are four names for personal booking, and all of them read personalBookingOn, so
    // turning it on makes each of them true.
    val allowPersonalBooking: Boolean get() = personalBookingOn
    val isAllowedPersonalBooking: Boolean get() = personalBookingOn
    val isPersonalBookingEnabled: Boolean get() = personalBookingOn
    fun isPersonalBookingAllowed(): Boolean = personalBookingOn
    // isBarrierFreeEnabled and isFreeBarrierEnabled are two names for the one barrier-free switch.
    val isBarrierFreeEnabled: Boolean get() = barrierFreeOn
    val isFreeBarrierEnabled: Boolean get() = barrierFreeOn
    fun isBookingRatingEnabled(): Boolean = bookingRatingOn
    fun isPassPurchaseEnabled(): Boolean = passPurchaseOn
    fun allowsPurchaseWithVouchers(): Boolean = purchaseWithVouchersOn
    val qrRfidCardEnabled: Boolean get() = qrRfidCardOn
    val userCardEnabled: Boolean get() = userCardOn
    val isCardUnlinked: Boolean get() = cardUnlinkedOn
    // deleteUserEnabled reads the same switch as isAccountDeletionEnabled.
    val isAccountDeletionEnabled: Boolean get() = accountDeletionOn
    val deleteUserEnabled: Boolean get() = accountDeletionOn
    val isDriverApp: Boolean get() = driverAppOn
    fun isAlvaLinOnly(): Boolean = alvaLinOnlyOn
    val isCarEnabled: Boolean get() = carOn
    val isBicycleEnabled: Boolean get() = bicycleOn
    val isMotorcycleEnabled: Boolean get() = motorcycleOn
    val isWemoveCarEnabled: Boolean get() = wemoveCarOn
    val isTalnoTorEnabled: Boolean get() = talnoTorOn
    // The getter is renamed for the JVM so it does not clash with the function
    // isCarOnboardingEnabled(). The other onboarding switches have only a function each.
    @get:JvmName("isCarOnboardingEnabledFlag")
    val isCarOnboardingEnabled: Boolean get() = carOnboardingOn
    fun isCarOnboardingEnabled(): Boolean = carOnboardingOn
    fun isBicycleOnboardingEnabled(): Boolean = bicycleOnboardingOn
    fun isMotorcycleOnboardingEnabled(): Boolean = motorcycleOnboardingOn
    fun isBusOnboardingEnabled(): Boolean = busOnboardingOn
    fun isServiceOnboardingEnabled(): Boolean = serviceOnboardingOn
    fun hasKeysBookingService(): Boolean = keysBookingServiceOn
    val showPhysicalKeyCheck: Boolean get() = physicalKeyCheckOn
    fun hasNfc(): Boolean = nfcOn
    fun hasGps(): Boolean = gpsOn
    // isLocationRequired() and isMandatoryLocationEnabled() both read locationRequiredOn.
    fun isLocationRequired(): Boolean = locationRequiredOn
    fun isMandatoryLocationEnabled(): Boolean = locationRequiredOn
    fun isEvvaRenEnabled(): Boolean = evvaRenOn
    fun isEndWithoutPhotoEnabled(): Boolean = endWithoutPhotoOn
    val isBookingPricingHidden: Boolean get() = bookingPricingHiddenOn
    val isPayAsYouGo: Boolean get() = payAsYouGoOn
    fun inAppReviewEnabled(): Boolean = inAppReviewOn
    fun isPauseFeatureEnabled(): Boolean = pauseOn

    /** Sign-up asks for an invitation code (the sign-up form shows the field and requires it). */
    fun isEnabled(): Boolean = invitationCodeOn
}
