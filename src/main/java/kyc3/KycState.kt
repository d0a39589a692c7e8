package kyc3

/**
 * Sealed, so an exhaustive when over KycState must cover all eleven objects.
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
}
