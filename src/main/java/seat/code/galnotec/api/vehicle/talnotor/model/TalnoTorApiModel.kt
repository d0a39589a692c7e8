package seat.code.galnotec.api.vehicle.talnotor.model

import moe.banana.jsonapi2.JsonApi as g_2

import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * Adds no fields of its own; every field comes from VehicleApiModel.
 */
@g_2(type = "kickscooters")
public class TalnoTorApiModel : VehicleApiModel()
