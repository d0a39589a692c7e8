/*
 * Three stateless results of the chooser: sign-in, skipped or sign-up.
 */
package seat.signin.chooser

sealed interface DraleBexResult {
    object SignIn : DraleBexResult
    object Skipped : DraleBexResult
    object SignUp : DraleBexResult
}
