/*
 * Names the re-authentication failures a UI state can carry: Network2 or Expired.
 */
package app.reauth

sealed interface ReAuthError {
    object Network2 : ReAuthError
    object Expired : ReAuthError
}
