/*
 * Marks a vehicle resource as the JSON:API "bicycles" type, adding no fields.
 */
package seat.code.galnotec.api.vehicle.bicycle.model

import moe.banana.jsonapi2.JsonApi

import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@JsonApi(type = "bicycles")
public class BicycleApiModel : VehicleApiModel()
