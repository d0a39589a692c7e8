/*
 * Defines a sealed hierarchy whose only subtype is the singleton Instance.
 */
package app.kyc.common

sealed class SealedBase {

    object Instance : SealedBase()
}
