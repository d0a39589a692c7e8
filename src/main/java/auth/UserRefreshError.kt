package auth

/**
 * Why the user session could not be invalidated: the stored session could not be refreshed.
 */
sealed class UserRefreshError {
    object Label : UserRefreshError()
}
