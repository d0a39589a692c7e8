package passes.state

/**
 * The new password for [email], with the code that the recovery mail sent.
 */
data class ConfirmForgotPassword(
    val email: String,
    val confirmationCode: String,
    val password: String,
)
