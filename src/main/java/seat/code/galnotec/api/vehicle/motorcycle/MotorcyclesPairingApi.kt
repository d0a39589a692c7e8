/*
 * Declares the pairing operations: request a code for a vin, verify it, and unpair.
 */
package seat.code.galnotec.api.vehicle.motorcycle

interface MotorcyclesPairingApi {
    fun requestPairingCode(vin: String)
    fun verifyPairingCode(vin: String, code: String)
    fun unpair()
}
