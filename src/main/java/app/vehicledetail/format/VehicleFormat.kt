package app.vehicledetail.format

import androidx.annotation.DrawableRes
import app.mobility.PropulsionType
import app.vehicle.Vehicle
import calsafen.R

/**
 * The icon shown beside the vehicle's range: fuel for a combustion engine, energy for every other.
 */
@DrawableRes
fun formatVehicleLabel(vehicle: Vehicle): Int =
    if (vehicle.propulsionType == PropulsionType.COMBUSTION) R.drawable.lorne_rex_ic_fuel else R.drawable.ic_energy
