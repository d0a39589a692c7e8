package app.singletons2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kyc.DocumentFlowReason
import app.kyc.DocumentKind
import app.kyc.DocumentPolicy
import app.kyc.RemoteDocumentConfiguration
import app.kyc2.ExitsAnyRequestedKycProcessUseCase
import app.kyc2.GetKycStatusUseCase
import app.kyc2.GetKycStatusUseCase2
import app.kyc2.GetNextStepNavigationCommandUseCase
import app.kyc2.GetRemoteDocumentsInRegistrationUseCase
import app.kyc2.GetRemoteDocumentsInUpdateUseCase
import app.kyc2.GetUserIdUseCase
import app.kyc2.RequiredDocumentsUseCase
import app.model.ProfileStatus
import app.state.ConsumableEvent
import app.ui.util.doNothing
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import auth.usecase.GetProfileStatusUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kyc2.KycProviderEvent
import kyc2.KycScreenEvent
import kyc2.KycUiState
import kyc3.DocumentType2
import kyc3.KycDocumentIssuingCountry
import kyc3.KycState
import logging.Logger as Logger2
import result.toEither

/**
 * Drives the KYC screen by launching each KycScreenEvent in its own viewModelScope coroutine.
 * Results go to state for lasting UI data, or to kycTokenState as a one-shot ConsumableEvent that
 * tells the screen to start the provider, retry, go back or navigate. The set-up path
 * (OnInitialized or Submit) has to run before Skip, because startKycProcess reads the userId,
 * requiredDocuments and kycSupportedDocuments that setupInitialization stores.
 */
internal class KycViewModel(
    private val getProfileUserIdUseCase: GetUserIdUseCase,
    private val getSupportedKycDocumentsUseCase: GetKycStatusUseCase2,
    private val getRemoteDocumentsInRegistrationUseCase: GetRemoteDocumentsInRegistrationUseCase,
    private val getRemoteDocumentsInUpdateUseCase: GetRemoteDocumentsInUpdateUseCase,
    private val getKycTokenUseCase: RequiredDocumentsUseCase,
    private val completeKycUseCase: GetKycStatusUseCase,
    private val exitsAnyRequestedKycProcessUseCase: ExitsAnyRequestedKycProcessUseCase,
    private val getNextStepNavigationCommandUseCase: GetNextStepNavigationCommandUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val getProfileStatusUseCase: GetProfileStatusUseCase,
    initialState: KycUiState = KycUiState.EMPTY
) : ViewModel() {

    /**
     * Holds the single KycUiState. Every handler changes it through update with copy, so fields a
     * handler does not name keep their values.
     */
    private val stateFlow = MutableStateFlow(initialState)
    val state = stateFlow.asStateFlow()

    /**
     * Null until the first one-shot event. Each write replaces the previous value, so an event the
     * screen has not yet consumed is overwritten by the next one.
     */
    private val kycTokenFlow = MutableStateFlow<ConsumableEvent<KycProviderEvent>?>(null)
    val kycTokenState = kycTokenFlow.asStateFlow()

    /**
     * Every call launches a new coroutine, so events are not queued. Two quick events can
     * interleave at their suspension points, and each reads currentState at a different moment.
     */
    fun handleEvent(event: KycScreenEvent) {
        viewModelScope.launch {
            when (event) {
                KycScreenEvent.StartVerification -> cancelKycConfirmed()
                KycScreenEvent.Back -> resetKycStatus()
                KycScreenEvent.Confirm -> clearKycToken()
                KycScreenEvent.Cancel -> completeKycProcess()
                KycScreenEvent.Close -> clearKycLoading()
                KycScreenEvent.Continue -> clearKycErrors()
                KycScreenEvent.Restart -> launchKycProvider()
                KycScreenEvent.Skip -> startKycProcess()
                KycScreenEvent.Submit -> reinitialize()
                is KycScreenEvent.OnDriverLicenseDocumentIssuingCountrySelected -> selectDocument(
                    document = event.document
                )

                is KycScreenEvent.OnIdentificationDocumentIssuingCountrySelected -> selectDocumentAndUpdateTypes(
                    document = event.document
                )

                is KycScreenEvent.OnIdentificationDocumentTypeSelected -> selectIdentityDocumentType(
                    identityDocumentType = event.identityDocumentType
                )

                is KycScreenEvent.OnInitialized -> updateDocuments(
                    documentsToUpdate = event.documents,
                    kycUsage = event.kycUsage
                )

                is KycScreenEvent.OnKycProviderError -> setError(event.error)
            }
        }
    }

    /**
     * Sets loading first. In the update flow it emits Retry without touching the session;
     * otherwise it waits for the sign-out use case to finish before emitting Continue. isLoading
     * is not reset here.
     */
    private suspend fun cancelKycConfirmed() {
        stateFlow.update { it.copy(isLoading = true) }
        val event = if (currentState.isUpdateFlow) {
            KycProviderEvent.Retry
        } else {
            signOutAndInvalidateUserSessionUseCase.execute()
            KycProviderEvent.Continue
        }
        kycTokenFlow.update { ConsumableEvent(event) }
    }

    /**
     * During registration the UI is asked to warn before closing. Any other kycUsage, including
     * null, emits Retry at once.
     */
    private fun resetKycStatus() {
        if (currentState.kycUsage == DocumentFlowReason.REGISTRATION) {
            stateFlow.update { it.copy(warnToClose = true) }
        } else {
            kycTokenFlow.update { ConsumableEvent(KycProviderEvent.Retry) }
        }
    }

    private fun clearKycToken() {
        kycTokenFlow.update { ConsumableEvent(KycProviderEvent.Retry) }
    }

    /**
     * On success the update flow gets no next-step command, so the event is Retry; otherwise the
     * next-step command is used, and a null command also falls back to Retry. On failure, error
     * becomes KycState.InitialState.
     */
    private suspend fun completeKycProcess() {
        stateFlow.update { it.copy(isLoading = true) }
        completeKycUseCase().fold(
            onSuccess = {
                val nextStepCommand = if (currentState.isUpdateFlow) {
                    null
                } else {
                    getNextStepNavigationCommandUseCase()
                }
                stateFlow.update { it.copy(isLoading = false) }

                val event = if (nextStepCommand != null) {
                    KycProviderEvent.NavigateToNextStep(nextStepCommand)
                } else {
                    KycProviderEvent.Retry
                }

                kycTokenFlow.update { ConsumableEvent(event) }
            },
            onFailure = { stateFlow.update { it.copy(error = KycState.InitialState, isLoading = false) } }
        )
    }

    private fun clearKycErrors() {
        stateFlow.update { it.copy(error = null) }
    }

    /**
     * Clears the close warning that resetKycStatus sets during registration.
     */
    private fun clearKycLoading() {
        stateFlow.update { it.copy(warnToClose = false) }
    }

    /**
     * The flow kind is chosen from the list: an empty list uses the registration document source,
     * while a list such as ["x"] uses the update source with those entries. State is written
     * before setupInitialization because its parallel branches read isUpdateFlow and
     * documentsToUpdate from currentState.
     */
    private suspend fun updateDocuments(documentsToUpdate: List<String>, kycUsage: DocumentFlowReason) {
        stateFlow.update {
            it.copy(
                isInitialized = false,
                isLoading = true,
                error = null,
                documentsToUpdate = documentsToUpdate,
                isUpdateFlow = documentsToUpdate.isNotEmpty(),
                kycUsage = kycUsage
            )
        }

        setupInitialization()
    }

    /**
     * Stores the provider's error as given; Continue clears it again.
     */
    private fun setError(error: KycState) {
        stateFlow.update { it.copy(error = error) }
    }

    /**
     * Uses the userId stored by setupInitialization; before set-up succeeds it is whatever the
     * initial state holds.
     */
    private fun launchKycProvider() {
        viewModelScope.launch {
            kycTokenFlow.update { ConsumableEvent(KycProviderEvent.LaunchKycProvider(userId = currentState.userId)) }
        }
    }

    /**
     * Resets the same flags as updateDocuments but keeps documentsToUpdate, isUpdateFlow and
     * kycUsage, so the retry reloads the same kind of flow.
     */
    private suspend fun reinitialize() {
        stateFlow.update { it.copy(isInitialized = false, isLoading = true, error = null) }
        setupInitialization()
    }

    /**
     * Stores the choice without checking it against allowedIdentityDocuments; the check happens
     * later in startKycProcess.
     */
    private fun selectIdentityDocumentType(identityDocumentType: DocumentType2) {
        stateFlow.update {
            it.copy(
                formIdentityDocumentType = identityDocumentType
            )
        }
    }

    /**
     * Only records the driving licence country; its support is checked in startKycProcess.
     */
    private fun selectDocument(
        document: KycDocumentIssuingCountry
    ) {
        stateFlow.update {
            it.copy(
                formDriverLicenseDocumentIssuingCountry = document
            )
        }
    }

    private fun selectDocumentAndUpdateTypes(
        document: KycDocumentIssuingCountry
    ) {
        // Looks up this country's ISO code among the kycSupportedDocuments loaded by set-up; null
        // means the country has no entry.
        val availableDocuments = currentState.findKycSupportedDocument(document.countryIso)
        val hasMultipleDocuments = availableDocuments?.isIdCardAndPassportSupported ?: false

        if (availableDocuments != null) {
            // The list is built in a fixed order, ID_CARD then PASSPORT, leaving out each type the
            // entry does not support.
            val filteredDocumentItems = listOfNotNull(
                if (availableDocuments.idCardSupported) DocumentType2.ID_CARD else null,
                if (availableDocuments.passportSupported) DocumentType2.PASSPORT else null
            )

            // When the entry reports both types, the type is cleared to null so the user must
            // choose; it becomes UNKNOWN only if the filtered list came out empty.
            if (availableDocuments.isIdCardAndPassportSupported) {
                stateFlow.update {
                    it.copy(
                        allowedIdentityDocuments = filteredDocumentItems,
                        formIdentityDocumentIssuingCountry = document,
                        formIdentityDocumentType = if (filteredDocumentItems.isEmpty()) {
                            DocumentType2.UNKNOWN
                        } else {
                            null
                        },
                        hasIdentityDocumentMultipleTypes = hasMultipleDocuments
                    )
                }
            } else {
                // With one supported type it is preselected. For example, passport only gives
                // [PASSPORT] and PASSPORT; neither type gives [] and UNKNOWN, which
                // startKycProcess rejects when an ID card is required.
                val firstAvailableDocument = when {
                    availableDocuments.idCardSupported -> DocumentType2.ID_CARD
                    availableDocuments.passportSupported -> DocumentType2.PASSPORT
                    else -> DocumentType2.UNKNOWN
                }

                stateFlow.update {
                    it.copy(
                        allowedIdentityDocuments = filteredDocumentItems,
                        formIdentityDocumentIssuingCountry = document,
                        formIdentityDocumentType = firstAvailableDocument,
                        hasIdentityDocumentMultipleTypes = hasMultipleDocuments
                    )
                }
            }
        } else {
            // A country with no entry offers no types and sets UNKNOWN.
            stateFlow.update {
                it.copy(
                    allowedIdentityDocuments = emptyList(),
                    formIdentityDocumentIssuingCountry = document,
                    formIdentityDocumentType = DocumentType2.UNKNOWN,
                    hasIdentityDocumentMultipleTypes = false
                )
            }
        }
    }

    /**
     * Runs the four loads in parallel on viewModelScope's context. Any failing bind short-circuits
     * to Left, as do the checks below. Checks run in order, so the first failure wins: an empty
     * user id together with empty documents yields EmptyUserId.
     */
    private suspend fun setupInitialization() = either<Any, Unit> {
        parZip(
            viewModelScope.coroutineContext,
            { getProfileUserIdUseCase.getUserId().bind() },
            { exitsAnyRequestedKycProcessUseCase().toEither().bind() },
            {
                // Reads currentState when the branch runs, so it relies on updateDocuments having
                // stored isUpdateFlow and documentsToUpdate beforehand.
                if (currentState.isUpdateFlow) {
                    getRemoteDocumentsInUpdateUseCase.invoke(currentState.documentsToUpdate).toEither().bind()
                } else {
                    getRemoteDocumentsInRegistrationUseCase.invoke().toEither().bind()
                }
            },
            { getSupportedKycDocumentsUseCase.fetchKycData().bind() }
        ) { userResponse, userHasKycResponse, remoteDocumentsResponse, supportedKycDocumentsResponse ->
            if (userResponse.isEmpty()) raise(EmptyUserId)
            // A true result means a KYC process already exists, which stops set-up before any
            // state is written.
            if (userHasKycResponse) raise(KycAlreadyRequested)
            if (remoteDocumentsResponse.isEmpty()) raise(EmptyRequiredDocuments)
            if (supportedKycDocumentsResponse.isEmpty()) raise(EmptySupportedDocuments)

            // Only this path sets isInitialized to true and stores the loaded data.
            stateFlow.update {
                it.copy(
                    isInitialized = true,
                    isLoading = false,
                    error = null,
                    userId = userResponse,
                    requiredDocuments = remoteDocumentsResponse,
                    kycSupportedDocuments = supportedKycDocumentsResponse
                )
            }
        }
    }.fold(
        ifRight = { Logger2.info("KYC process ready!") },
        ifLeft = { throwable ->
            val kycProviderError = when {
                // When the failure equals DocumentPolicy or EmptySupportedDocuments, the screen
                // gets Back and no error is shown.
                throwable == DocumentPolicy || throwable == EmptySupportedDocuments -> {
                    kycTokenFlow.update { ConsumableEvent(KycProviderEvent.Back) }
                    null
                }

                // In the update flow, having nothing left to upload sends Retry.
                throwable == EmptyRequiredDocuments && currentState.isUpdateFlow -> {
                    kycTokenFlow.update { ConsumableEvent(KycProviderEvent.Retry) }
                    null
                }

                // Empty required documents in the update flow were already caught above, so this
                // branch handles them only outside that flow, along with an existing request
                // during registration.
                throwable == EmptyRequiredDocuments || (throwable == KycAlreadyRequested && currentState.isUpdateFlow.not()) -> {
                    // Outside the update flow the user continues with the next step
                    kycTokenFlow.update {
                        val commandKey = getNextStepNavigationCommandUseCase()
                        ConsumableEvent(KycProviderEvent.NavigateToNextStep(commandKey))
                    }
                    null
                }

                // Reaches here only in the update flow, because the registration case was taken
                // above.
                throwable == KycAlreadyRequested -> KycState.FailureState
                // EmptyUserId, and any other Left including failures from the four use cases,
                // becomes SuccessState. The branches that emit an event leave error null, and
                // isLoading is reset in every case.
                throwable == EmptyUserId -> KycState.SuccessState
                else -> KycState.SuccessState
            }

            stateFlow.update { it.copy(error = kycProviderError, isLoading = false) }
        }
    )

    /**
     * Checks the form against each required document, asks for a KYC token, and on success emits
     * InitializeKycProvider built from the form.
     */
    private suspend fun startKycProcess() {
        stateFlow.update { it.copy(isLoading = true) }

        val kycProviderError = either<Any, String> {
            // A failure here short-circuits with that error, which later maps to RetryState.
            val profileStatus = getProfileStatusUseCase().bind()

            // REJECTED overrides the stored kycUsage. Otherwise a null kycUsage raises NoUserID.
            val kycUsage = if (profileStatus == ProfileStatus.REJECTED) {
                // Rejected profiles have to upload their documents again
                DocumentFlowReason.REUPLOAD_DOCUMENTS
            } else {
                // Default flow for Registration or Update based on user context
                currentState.kycUsage ?: raise(GetKycTokenFailure.NoUserID)
            }

            // The first failing document raises and stops the loop; parent types other than
            // ID_CARD and DRIVING_LICENSE are not checked.
            currentState.requiredDocuments.forEach { requiredDocument ->
                when (requiredDocument.parentType) {
                    RemoteDocumentConfiguration.DocumentParentType.ID_CARD -> {
                        val availableDocument = currentState.kycSupportedDocuments.firstOrNull { document ->
                            document.issuingCountry == currentState.identityDocumentIssuingCountryCode
                        }

                        // With no entry for the country, availableDocument is null, so the != true
                        // test fails for both ID_CARD and PASSPORT.
                        when (currentState.formIdentityDocumentType) {
                            DocumentType2.ID_CARD -> {
                                if (availableDocument?.idCardSupported != true) {
                                    raise(GetKycTokenFailure.SelectedIdentityIssuingCountryNotAvailable)
                                }
                            }
                            DocumentType2.PASSPORT -> {
                                if (availableDocument?.passportSupported != true) {
                                    raise(GetKycTokenFailure.SelectedIdentityIssuingCountryNotAvailable)
                                }
                            }
                            else -> {
                                // Only UNKNOWN is rejected here; a null type passes this check.
                                if (currentState.formIdentityDocumentType == DocumentType2.UNKNOWN) {
                                    raise(GetKycTokenFailure.SelectedIdentityIssuingCountryNotAvailable)
                                }
                            }
                        }
                    }

                    RemoteDocumentConfiguration.DocumentParentType.DRIVING_LICENSE -> {
                        val availableDrivingLicense = currentState.kycSupportedDocuments.firstOrNull { document ->
                            document.issuingCountry == currentState.driverLicenseIssuingCountryCode
                        }

                        // The chosen licence country must have an entry with
                        // drivingLicenseSupported true.
                        if (availableDrivingLicense?.drivingLicenseSupported != true) {
                            raise(GetKycTokenFailure.SelectedIdentityIssuingCountryNotAvailable)
                        }
                    }

                    else -> doNothing()
                }
            }

            // The required flags come from the state helpers, so the same values are passed to
            // InitializeKycProvider below.
            val params = RequiredDocumentsUseCase.Params(
                usage = kycUsage,
                isIdentityRequired = currentState.requiresIdCard(),
                isDriverLicenseRequired = currentState.requiresDrivingLicense()
            )

            // The use case fails with a DocumentKind, which is mapped one-to-one onto
            // KycDocumentKyc so that the handling below can single out PASSPORT.
            getKycTokenUseCase(params).toEither().mapLeft { kycTokenError ->
                when (kycTokenError) {
                    DocumentKind.IdCardKind -> KycDocumentKyc.IDENTITY
                    DocumentKind.PassportKind -> KycDocumentKyc.PASSPORT
                    DocumentKind.LicenseKind -> KycDocumentKyc.DRIVER_LICENSE
                    DocumentKind.SelfieKind -> KycDocumentKyc.SELFIE
                    DocumentKind.UtilityBillKind -> KycDocumentKyc.UTILITY
                    DocumentKind.BankStatementKind -> KycDocumentKyc.BANK_STATEMENT
                }
            }.bind()
        }

        kycProviderError.fold(
            ifRight = { token ->
                stateFlow.update {
                    it.copy(
                        kycToken = token,
                        isLoading = false
                    )
                }

                kycTokenFlow.update {
                    // Reads the form fields from currentState after the token is stored, so a form
                    // change made meanwhile is what the provider receives.
                    ConsumableEvent(KycProviderEvent.InitializeKycProvider(
                        kycToken = token,
                        identityIssuingCountryCode = currentState.formIdentityDocumentIssuingCountry?.countryIso,
                        isIdentityDocumentRequired = currentState.requiresIdCard(),
                        isDriverLicenseDocumentRequired = currentState.requiresDrivingLicense(),
                        driverLicenseIssuingCountryCode = currentState.formDriverLicenseDocumentIssuingCountry?.countryIso,
                        identityDocumentType = currentState.formIdentityDocumentType
                    ))
                }
            },
            ifLeft = { error ->
                Logger2.error("Error getting KYC token: $error")

                val kycProviderError = when (error) {
                    // An unavailable country or a refused passport sends Back and shows no error.
                    // Every other Left, including NoUserID, a profile-status failure or another
                    // document kind, shows RetryState.
                    GetKycTokenFailure.SelectedIdentityIssuingCountryNotAvailable,
                    KycDocumentKyc.PASSPORT -> {
                        kycTokenFlow.update { ConsumableEvent(KycProviderEvent.Back) }
                        null
                    }
                    else -> KycState.RetryState
                }

                stateFlow.update { it.copy(error = kycProviderError, isLoading = false) }
            }
        )
    }

    /**
     * Read on every access, so values can differ between two reads that are separated by a
     * suspension point.
     */
    private val currentState get() = stateFlow.value

    /** The checks of the set-up that stop the flow before the provider starts. */
    private object EmptyUserId
    /**
     * Raised when exitsAnyRequestedKycProcessUseCase reports true; how it is handled depends on
     * isUpdateFlow.
     */
    private object KycAlreadyRequested
    private object EmptyRequiredDocuments
    private object EmptySupportedDocuments

    /** Why no KYC token is asked for. */
    private enum class GetKycTokenFailure { NoUserID, SelectedIdentityIssuingCountryNotAvailable }

    /** The document that the backend refused a KYC token for. */
    private enum class KycDocumentKyc { IDENTITY, PASSPORT, DRIVER_LICENSE, SELFIE, UTILITY, BANK_STATEMENT }
}
