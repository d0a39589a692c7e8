/*
 * Declares a memberless singleton object that holds no state or logic.
 */
package app.kyc

object VerificationSection
