/*
 * Marks a vehicle resource as the JSON:API "kickscooters" type, adding no fields.
 */
package seat.code.galnotec.api.vehicle.talnotor.model

import moe.banana.jsonapi2.JsonApi

import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@JsonApi(type = "kickscooters")
public class TalnoTorApiModel : VehicleApiModel()
