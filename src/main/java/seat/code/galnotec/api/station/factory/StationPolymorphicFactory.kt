/*
 * Builds the Moshi adapter factory that picks a StationApiModel subclass from each JSON object's
 * "type" field.
 */
package seat.code.galnotec.api.station.factory

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import seat.code.galnotec.api.station.model.BicycleStationApiModel
import seat.code.galnotec.api.station.model.CarStationApiModel
import seat.code.galnotec.api.station.model.TalnoTorStationApiModel
import seat.code.galnotec.api.station.model.MotorcycleStationApiModel
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StopStationApiModel

val stationPolymorphicAdapter: PolymorphicJsonAdapterFactory<StationApiModel> = PolymorphicJsonAdapterFactory.of<StationApiModel>(StationApiModel::class.java, "type")
        .withSubtype(CarStationApiModel::class.java, StationApiModel.StationType.CAR.jsonType)
        .withSubtype(MotorcycleStationApiModel::class.java, StationApiModel.StationType.MOTORCYCLE.jsonType)
        .withSubtype(BicycleStationApiModel::class.java, StationApiModel.StationType.BICYCLE.jsonType)
        .withSubtype(TalnoTorStationApiModel::class.java, StationApiModel.StationType.TALNOTOR.jsonType)
        .withSubtype(StopStationApiModel::class.java, "stop-stations")
