/*
 * Argument-less exception whose message always reads "KeylessManager is not initialized", with no
 * cause attached.
 */
package seat.code.core.telematics.data.exeception

class KeylessManagerNotInitializedException : Exception("KeylessManager is not initialized")
