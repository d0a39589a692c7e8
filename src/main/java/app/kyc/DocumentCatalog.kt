/*
 * Declares a singleton object with no members, state or behavior.
 */
package app.kyc

object DocumentCatalog
