/*
 * Turns several live inputs into one booking-requirement UI state, and maps booking steps to
 * one-shot navigation targets. A DraftStep starts a combined collection of six flows: a ticker,
 * the session, the main booking state, the dismissed-alert visibility, the Bluetooth status and
 * the personal-booking state. On each emission, four lookups run in parallel and their results are
 * packed into a WarningResult. The first matching requirement, taken in a fixed priority order,
 * becomes the new state. A ClosedStep cancels that collection and clears the stored job, so a
 * later DraftStep can start it again. Lookup failures become null, and the WarningResult checks
 * treat null as not set.
 */
package lanletix.ui.viewmodel

import app.booking.usecase2.StartBookingPollingUseCase
import app.booking15.BookingRequirement
import app.booking15.BookingStep
import app.booking15.NavigationTarget
import app.config.requireFeatures
import app.domain.usecase.BluetoothStatusFlowUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.domain.usecase.ObserveVisibilityUseCase
import app.domain.usecase.PersonalDalraTecFlowUseCase
import app.domain.usecase.SetVisibilityUseCase
import app.model.GetUserPermissionsUseCase
import app.model.UserPermissions
import app.model.UserProfile
import app.model.UserService
import app.state.BaseViewModel2
import app.threading.UseCaseFactory
import arrow.core.Either
import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import auth.usecase.GetLoggedInProfileUseCase
import auth.usecase.ObserveSessionUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import device.DateTimeProvider
import lanletix.domain.usecase.OutsideServiceHoursWarningUseCase
import lanletix.ui.viewmodel.LanleTixViewModel.WarningResult.BlockReason
import app.mobility.BluetoothStatus
import app.mobility.BookingEvent
import app.mobility.PersonalBooking
import app.mobility.Requirement
import app.mobility.RequirementType
import app.mobility.isCar
import java.util.Date
import result.toEither

/**
 * The feature flags and the ticker factory are fixed when the instance is constructed. The
 * dispatcher and the ticker are constructor parameters, so they can be replaced. The state starts
 * at BookingRequirement.defaultRequirement until the combined flow first produces a result.
 */
class LanleTixViewModel(
    private val getUserPermissionsUseCase: GetUserPermissionsUseCase,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
    private val outsideServiceHoursWarningUseCase: OutsideServiceHoursWarningUseCase,
    private val getBookingDismissedAlertStreamUseCase: ObserveVisibilityUseCase,
    private val startBookingPollingUseCase: StartBookingPollingUseCase,
    private val setVisibleBookingDismissedAlertUseCase: SetVisibilityUseCase,
    private val getBluetoothStatusUseCase: BluetoothStatusFlowUseCase,
    private val getMainStateStreamUseCase: ObserveMainStateUseCase,
    private val exitsAnyRequestedKycProcessUseCase: ExitsAnyRequestedKycProcessUseCase,
    private val getProfileUseCase: GetLoggedInProfileUseCase,
    private val getIsPersonalBookingStreamUseCase: PersonalDalraTecFlowUseCase,
    private val dateTimeProvider: DateTimeProvider,
    private val isKycEnabled: Boolean = requireFeatures().isKycEnabled,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isAllowedPersonalBooking,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val tickerFlow: () -> Flow<Unit> = UseCaseFactory.tickerFlow(60_000L),
    initialState: BookingRequirement = BookingRequirement.defaultRequirement
) : BaseViewModel2<BookingStep, BookingRequirement, NavigationTarget>(initialState) {

    /**
     * Holds the running warnings collection. Non-null means it is active, and initialize checks
     * this to avoid starting a second collector; cancelJob is the only place that clears it.
     */
    private var job: Job? = null

    /**
     * Each event is handled in its own coroutine launched in viewModelScope, so the suspending
     * branches (initialize, startBookingPolling) do not block the caller. Every step maps to
     * exactly one action below.
     */
    override fun handleEvent(event: BookingStep) {
        viewModelScope.launch {
            when (event) {
                // Repeated DraftSteps are harmless, because initialize does nothing while a job is
                // stored.
                BookingStep.DraftStep -> {
                    initialize()
                }

                BookingStep.ClosedStep -> {
                    // Stops further state updates until the next DraftStep.
                    cancelJob()
                }

                BookingStep.PaidStep -> emitOpenLicenseEvent()
                BookingStep.RefundedStep -> emitOpenPermissionEvent()
                BookingStep.ExpiredStep -> emitRequiredDocumentsEvent()
                BookingStep.ReviewedStep -> emitDismissAlertEvent()
                BookingStep.ArchivedStep -> {
                    emitDismissEvent()
                }

                // The Either returned by startBookingPolling is not used here, so a polling
                // failure produces no event or state change.
                BookingStep.RescheduledStep -> startBookingPolling()
                BookingStep.CancelledStep -> emitOpenKycEvent()
                BookingStep.ConfirmedStep -> emitOpenPaymentEvent()
                BookingStep.PendingStep -> emitOpenHomeEvent()
            }
        }
    }

    private fun emitOpenHomeEvent() {
        sendSingleEvent(NavigationTarget.HomeTarget)
    }

    private fun emitOpenPaymentEvent() {
        sendSingleEvent(NavigationTarget.BookingTarget)
    }

    private fun emitOpenKycEvent() {
        sendSingleEvent(NavigationTarget.ProfileTarget)
    }

    private fun emitOpenLicenseEvent() {
        sendSingleEvent(NavigationTarget.PaymentTarget)
    }

    private fun emitOpenPermissionEvent() {
        sendSingleEvent(NavigationTarget.SupportTarget)
    }

    private fun emitRequiredDocumentsEvent() {
        // Does nothing unless the current state is DocumentMissing; it also returns silently when
        // that state carries null permissions.
        val requirement = currentState() as? BookingRequirement.DocumentMissing ?: return
        val required = requirement.userPermissions?.run {
            val required = mutableListOf<String>()
            if (isMissingIdCard) required.add("ID_CARD")
            if (isMissingDrivingLicense) required.add("DRIVING_LICENSE")
            if (isMissingSelfPortrait) required.add("SELF_PORTRAIT")
            if (isMissingSignedLetter) required.add("SIGNED_LETTER")
            // A denied vehicle type adds DRIVING_LICENSE again, so the list can repeat an entry.
            // For example, a missing licence together with a denied vehicle type gives
            // ["DRIVING_LICENSE", "DRIVING_LICENSE"].
            if (isLicenseVehicleTypeDenied) required.add("DRIVING_LICENSE")
            required
        } ?: return
        // If no flag is set, the list is empty and no navigation is sent.
        if (required.isNotEmpty()) {
            sendSingleEvent(NavigationTarget.NavigateToDocumentsIdentification(required))
        }
    }

    private fun emitDismissEvent() {
        sendSingleEvent(NavigationTarget.CheckoutTarget)
    }

    private fun emitDismissAlertEvent() {
        sendSingleEvent(NavigationTarget.ConfirmTarget)
    }

    /**
     * The six-flow combine delivers its values as an array in argument order, which the index
     * casts below rely on. params[0] is the ticker's Unit; it is ignored and only forces a
     * periodic recomputation. combine emits only after every source has produced at least once.
     * The collection is launched in viewModelScope, so it also ends when the view model is
     * cleared.
     */
    private suspend fun initialize() {
        if (job == null) {
            job = combine(
                tickerFlow(),
                selectedUserServiceStreamUseCase.observeSession(),
                getMainStateStreamUseCase.getMainState(),
                getBookingDismissedAlertStreamUseCase.getVisibilityFlow(),
                getBluetoothStatusUseCase.getStateFlow(),
                getIsPersonalBookingStreamUseCase.getStateFlow()
            ) { params ->
                checkWarnings(
                    userService = params[1] as UserService?,
                    mainState = params[2] as BookingEvent,
                    isBookingDismissedAlertVisible = params[3] as Boolean,
                    bluetoothStatus = params[4] as BluetoothStatus,
                    personalBooking = params[5] as PersonalBooking
                )
            }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Called for every combined emission. It fetches the remaining data, builds a WarningResult
     * snapshot, chooses one BookingRequirement and publishes it as the UI state.
     */
    private suspend fun checkWarnings(
        userService: UserService?,
        mainState: BookingEvent,
        isBookingDismissedAlertVisible: Boolean,
        bluetoothStatus: BluetoothStatus,
        personalBooking: PersonalBooking
    ) {
        // The lookups run in parallel within the view model's coroutine context
        val viewModelContext = viewModelScope.coroutineContext
        coroutineScope {
            val userPermissionsDeferred = async(viewModelContext) { getUserPermissionsOrNull() }
            val userProfileDeferred = async(viewModelContext) { getProfileOrNull() }
            val isOutsideServiceHoursDeferred = async(viewModelContext) { isOutsideServiceHours() }
            val isKycProcessRequestedDeferred = async(viewModelContext) { isKycProcessRequested() }

            // awaitAll returns a List<Any?> in the same order as its arguments, so results are
            // cast back by position. Reordering the deferreds requires reordering the casts.
            val results = awaitAll(
                userPermissionsDeferred,
                userProfileDeferred,
                isOutsideServiceHoursDeferred,
                isKycProcessRequestedDeferred
            )
            val userPermissions = results[0] as UserPermissions?
            val userProfile = results[1] as UserProfile?
            val outsideServiceHours = results[2] as Boolean?
            val kycProcessRequested = results[3] as Boolean?

            val warningResult = WarningResult(
                bluetoothStatus = bluetoothStatus,
                isBookingDismissedAlertVisible = isBookingDismissedAlertVisible,
                isOutsideServiceHours = outsideServiceHours,
                isKycProcessRequested = kycProcessRequested,
                profileStatusBlockReason = resolveBlockReason(
                    userPermissions = userPermissions,
                    profile = userProfile,
                    isPersonalBooking = personalBooking.isEnabled
                ),
                requirements = (mainState as? BookingEvent.PreparationFinished)?.requirements,
                userService = userService,
                userPermissions = userPermissions,
            )

            // Only a TripActivated main state that is a car trip counts. Any other main state
            // gives false here.
            val isCarTripActivated = (mainState as? BookingEvent.TripActivated)?.isCar() == true
            // Branches are tested top to bottom and the first true one wins. For example, a
            // visible dismissed alert yields Verified whatever else is set. Permissions with both
            // hasMissingDocuments and isMissingPaymentMethod set yield DocumentMissing, because
            // that branch comes first.
            val newState = when {
                warningResult.isDismissedAlertVisible() -> BookingRequirement.Verified
                // This and the next branch match only during an activated car trip; otherwise the
                // later checks apply.
                warningResult.isBluetoothPermissionRequired() && isCarTripActivated -> resolveBanner(
                    mainState = mainState,
                    banner = BookingRequirement.NoDocuments
                )

                // Reached only when Bluetooth permissions are not required; it then checks whether
                // Bluetooth itself is off during a car trip.
                warningResult.isBluetoothDisabled() && isCarTripActivated -> resolveBanner(
                    mainState = mainState,
                    banner = BookingRequirement.NoCredits
                )

                // KYC in progress maps to the same PendingRequirement as a pending verification
                // further down.
                warningResult.isKycRequested() -> BookingRequirement.PendingRequirement
                // The null check in the condition is what makes the !! on the next line succeed.
                warningResult.currentUserPermissions() != null && warningResult.needsDocuments() -> {
                    BookingRequirement.DocumentMissing(warningResult.currentUserPermissions()!!)
                }

                warningResult.needsPaymentMethod() -> BookingRequirement.LockedRequirement
                warningResult.isMissingPaymentMethodInPersonalBooking() -> BookingRequirement.SuspendedRequirement
                warningResult.isVerificationPending() -> BookingRequirement.PendingRequirement
                warningResult.isBlockedByFailedPayment() -> BookingRequirement.RestoredRequirement
                warningResult.isBlockedByManual() -> BookingRequirement.DeletedRequirement
                warningResult.isBlockedByExpiredProfile() -> BookingRequirement.ArchivedRequirement
                warningResult.isVehicleTypeDenied() -> BookingRequirement.RejectedRequirement
                warningResult.isOutsideOfServiceHours() -> BookingRequirement.ReactivatedRequirement
                warningResult.lacksActiveSubscription() -> BookingRequirement.Eligible
                // With no selected user service, the minimum credits fall back to 0.0.
                warningResult.requiresMinimumCredits() -> BookingRequirement.BookingRequiresCredits(
                    minimumRequiredCredits = warningResult.minRequiredCredits()
                )

                warningResult.hasIncompleteBookingContract() -> BookingRequirement.Unverified
                warningResult.hasIncompletePrivateBookingContract() -> BookingRequirement.UnlockedRequirement
                warningResult.hasIncompleteDefaultRequirement() -> BookingRequirement.ExemptRequirement
                else -> BookingRequirement.ApprovedRequirement
            }
            // Replaces the whole state with the chosen requirement; no part of the previous state
            // is kept.
            updateUiState { newState }
        }
    }

    /**
     * Both call sites already require an active car trip, so there it always returns the given
     * banner. Any other main state would give ApprovedRequirement.
     */
    private fun resolveBanner(mainState: BookingEvent, banner: BookingRequirement) =
        if ((mainState as? BookingEvent.TripActivated)?.isCar() == true) {
            banner
        } else BookingRequirement.ApprovedRequirement

    /**
     * Any Left from the profile lookup becomes null; resolveBlockReason then returns UNKNOWN.
     */
    private suspend fun getProfileOrNull(): UserProfile? =
        when (val result = getProfileUseCase.getLoggedInProfile()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }

    /**
     * Reduces permissions and profile to at most one block reason. A blocked profile is checked
     * before the personal-booking card check, so it takes precedence.
     */
    private fun resolveBlockReason(
        userPermissions: UserPermissions?,
        profile: UserProfile?,
        isPersonalBooking: Boolean
    ): BlockReason {
        return when {
            userPermissions == null -> BlockReason.UNKNOWN // User Permissions is null
            profile == null -> BlockReason.UNKNOWN // User Profile is null
            // When the profile is blocked, the status reason alone decides the result; an UNKNOWN
            // reason yields no block.
            userPermissions.isProfileBlocked -> when (profile.statusReason) { // Main profile block reason
                UserProfile.StatusReason.MANUAL -> BlockReason.BLOCKED_BY_MANUAL
                UserProfile.StatusReason.FAILED_PAYMENT -> BlockReason.BLOCKED_BY_FAILED_PAYMENT
                UserProfile.StatusReason.EXPIRED_PROFILE -> BlockReason.BLOCKED_BY_EXPIRED_PROFILE
                UserProfile.StatusReason.UNKNOWN -> BlockReason.UNKNOWN
            }

            // Requires all three conditions: the feature flag, personal booking enabled in the
            // stream, and a card that is not authorised.
            isAllowedPersonalBooking && isPersonalBooking && profile.isCardNotAuthorized -> {
                BlockReason.MISSING_PAYMENT_METHOD_IN_PERSONAL_BOOKING
            }

            else -> BlockReason.UNKNOWN
        }
    }

    /**
     * The use case result is converted to Either first; a Left becomes null, which makes every
     * permission-based check in WarningResult false.
     */
    private suspend fun getUserPermissionsOrNull(): UserPermissions? =
        when (val result = getUserPermissionsUseCase().toEither()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }

    /**
     * Asks whether the window from now to 60,000 ms later (Date works in milliseconds) falls
     * outside service hours. A failed check returns null, which isOutsideOfServiceHours treats as
     * false.
     */
    private suspend fun isOutsideServiceHours(): Boolean? {
        val startDate = dateTimeProvider.now().time
        val endDate = Date(startDate.time + 60_000L)

        return when (val result = outsideServiceHoursWarningUseCase.execute(startDate, endDate).toEither()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
    }

    private suspend fun isKycProcessRequested(): Boolean? {
        // With KYC disabled, the use case is never called. Returning false here has the same
        // effect as a failed lookup, since isKycRequested only accepts true.
        if (!isKycEnabled) return false

        return when (val result = exitsAnyRequestedKycProcessUseCase()) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
    }

    /**
     * Runs on ioDispatcher. The dismissed alert is hidden only after polling starts successfully;
     * any other result is returned unchanged.
     */
    private suspend fun startBookingPolling() = withContext(ioDispatcher) {
        when (val result = startBookingPollingUseCase.execute().toEither()) {
            is Either.Right -> {
                setVisibleBookingDismissedAlertUseCase.setVisibility(false)
                Either.Right(Unit)
            }

            else -> result
        }
    }

    /**
     * Clearing the field after cancelling lets the next initialize start a fresh collection.
     */
    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    /**
     * Immutable snapshot of one evaluation. Each nullable input is read through == true or an
     * equality test, so a null value never counts as a matching condition.
     */
    data class WarningResult(
        private val bluetoothStatus: BluetoothStatus,
        private val isBookingDismissedAlertVisible: Boolean,
        private val isOutsideServiceHours: Boolean?,
        private val isKycProcessRequested: Boolean?,
        private val profileStatusBlockReason: BlockReason,
        private val requirements: List<Requirement>?,
        private val userService: UserService?,
        private val userPermissions: UserPermissions?,
    ) {
        /**
         * Exposes the status flag as is. In the state choice it matters only during an active car
         * trip.
         */
        fun isBluetoothPermissionRequired() = bluetoothStatus.arePermissionsRequired

        /**
         * Falls back to 0.0 when there is no selected user service.
         */
        fun minRequiredCredits(): Double = userService?.minRequiredCredits ?: 0.0

        fun currentUserPermissions() = userPermissions

        fun isBluetoothDisabled(): Boolean = !bluetoothStatus.isEnabled

        /**
         * requirements are non-null only when the main state was PreparationFinished. Only an
         * explicit completed == false counts, so a null completed is treated as not incomplete.
         */
        fun hasIncompleteBookingContract(): Boolean = requirements
            ?.filter { it.isBookingContractReady() }
            ?.any { it.completed == false } == true

        fun requiresMinimumCredits(): Boolean = userPermissions?.isMinimumCreditsNotMet == true

        fun isDismissedAlertVisible(): Boolean = isBookingDismissedAlertVisible

        fun lacksActiveSubscription(): Boolean = userPermissions?.hasNoActiveSubscription == true

        fun needsDocuments(): Boolean = userPermissions?.hasMissingDocuments == true

        fun isVerificationPending(): Boolean = userPermissions?.hasPendingVerification == true

        /**
         * Same rule as the contract checks, applied to requirements of type DEFAULT.
         */
        fun hasIncompleteDefaultRequirement(): Boolean = requirements
            ?.filter { it.requirementType == RequirementType.DEFAULT }
            ?.any { it.completed == false } == true

        fun isKycRequested(): Boolean = isKycProcessRequested == true

        fun isVehicleTypeDenied(): Boolean = userPermissions?.isLicenseVehicleTypeDenied == true

        fun isMissingPaymentMethodInPersonalBooking(): Boolean =
            profileStatusBlockReason == BlockReason.MISSING_PAYMENT_METHOD_IN_PERSONAL_BOOKING

        fun isOutsideOfServiceHours(): Boolean = isOutsideServiceHours == true

        fun needsPaymentMethod(): Boolean = userPermissions?.isMissingPaymentMethod == true

        /**
         * Follows the same null rules as hasIncompleteBookingContract, filtering by
         * isPrivateBookingContractReady instead.
         */
        fun hasIncompletePrivateBookingContract(): Boolean = requirements
            ?.filter { it.isPrivateBookingContractReady() }
            ?.any { it.completed == false } == true

        fun isBlockedByExpiredProfile(): Boolean = profileStatusBlockReason == BlockReason.BLOCKED_BY_EXPIRED_PROFILE

        fun isBlockedByFailedPayment(): Boolean = profileStatusBlockReason == BlockReason.BLOCKED_BY_FAILED_PAYMENT

        fun isBlockedByManual(): Boolean = profileStatusBlockReason == BlockReason.BLOCKED_BY_MANUAL

        /**
         * UNKNOWN stands both for missing permissions or profile and for having no block, so none
         * of the block checks match it.
         */
        enum class BlockReason {
            BLOCKED_BY_MANUAL,
            BLOCKED_BY_FAILED_PAYMENT,
            BLOCKED_BY_EXPIRED_PROFILE,
            MISSING_PAYMENT_METHOD_IN_PERSONAL_BOOKING,
            UNKNOWN
        }
    }
}
