package kyc3

/**
 * Sealed, so an exhaustive when over KycState must cover all sixteen objects.
 */
sealed interface KycState {

    object InitialState: KycState
    object LoadingState: KycState
    object SuccessState: KycState
    object FailureState: KycState
    object PendingState: KycState
    object CancelledState: KycState

    object VerifiedState: KycState
    object RejectedState: KycState
    object ExpiredState: KycState
    object SubmittedState: KycState
    object RetryState: KycState

    /** The identity check's answers that the screen shows with their own dialog. */
    object DocumentNotSupportedState: KycState
    object DocumentNotReadableState: KycState
    object IdentityMismatchState: KycState
    object UnderageState: KycState
    object PermissionDeniedState: KycState
}
