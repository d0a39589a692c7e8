/*
 * Internal two-state result, VehicleFailure or VehicleSuccess, carrying nothing beyond which case
 * occurred.
 */
package app.vehicle

internal sealed class VehicleOutcome {
    internal object VehicleFailure : VehicleOutcome()

    internal object VehicleSuccess : VehicleOutcome()
}
