package seat.code.galnotec.api.vehicle.model

import Gc.e_2

import kg.g_2
import kg.p_2

/**
 * The location defaults to a fresh VehicleLocationApiModel, so it is never null.
 */
@g_2(type = "")
public class UpdateVehicleLocationApiModel(

    @e_2(name = "location")
    val location: VehicleLocationApiModel = VehicleLocationApiModel(),

    ) : p_2()
