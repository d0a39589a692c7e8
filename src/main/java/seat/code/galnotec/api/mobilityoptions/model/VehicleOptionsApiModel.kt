/*
 * Reads a "vehicle-options" JSON:API resource and exposes values derived from it. The vehicle and
 * tariff are kept as HasOne links: quariRiaLevel and tariff resolve them against the document this
 * resource belongs to, while vehicleId and vehicleType read only the link itself. Nullable raw
 * fields are wrapped by getters that substitute defaults. Getters whose required data is absent
 * throw rather than return null.
 */
package seat.code.galnotec.api.mobilityoptions.model

import com.squareup.moshi.Json
import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import seat.code.galnotec.api.tariff.model.TariffApiModel
import seat.code.galnotec.api.vehicle.model.QuariRiaLevelsApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleSegmentApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 */
@JsonApi(type = "vehicle-options")
data class VehicleOptionsApiModel(

	@Json(name = "vehicle")
	val vehicleResource: HasOne<VehicleApiModel>? = null,

	@Json(name = "tariff")
	val tariffResource: HasOne<TariffApiModel>? = null,

	@Json(name = "energyGauge")
	val energyGauge: Int? = 0,

	@Json(name = "engineType")
	val _engineType: VehicleOptionsEngineTypeApiModel? = engineTypeDefault,

	@Json(name = "segment")
	val segment: VehicleSegmentApiModel? = null,

	@Json(name = "vehicleGroupId")
	val vehicleGroupId: String = ""

) : MobilityOptionsApiModel() {

	companion object {
		/**
		 * Shared by the _engineType default and the engineType getter, so both fall back to the
		 * same constant.
		 */
		val engineTypeDefault = VehicleOptionsEngineTypeApiModel.NO_ENGINE
	}

	val quariRiaLevel: QuariRiaLevelsApiModel?
		get() = if (vehicleResource != null) {
			val document = getDocument()
			// Resolves the linked VehicleApiModel from the document. If vehicleResource is set but it
			// is not present, this reports and throws ParseException.
			val vehicle = vehicleResource.get(document)
				?: run {
					// Report the missing included resource before failing
					val exception = ParseException("Resource: ${VehicleApiModel::class.simpleName} not found or not included", 0)
					CrashlyticsReporter().recordException(exception)
					throw exception
				}
			vehicle.engineAssistanceLevel
		} else null

	/**
	 * energyGauge can still hold null despite its 0 default, and a null reads as 0 here.
	 */
	val energyGaugeValue: Int
		get() = energyGauge ?: 0

	val tariff: TariffApiModel?
		get() = if (tariffResource != null) {
			val document = getDocument()
			// If tariffResource is set but the linked TariffApiModel is not present, this reports and throws.
			tariffResource.get(document)
				?: run {
					// Report the missing included resource before failing
					val exception = ParseException("Resource: ${TariffApiModel::class.simpleName} not found or not included", 0)
					CrashlyticsReporter().recordException(exception)
					throw exception
				}
		} else null

	val vehicleId: String
		get() = requireNotNull(vehicleResource?.get()?.id) {
			"vehicleId should not be null"
		}

	/**
	 * The link type is uppercased with the invariant locale, so "car" becomes "CAR" before
	 * valueOf. A name with no matching constant throws IllegalArgumentException, and a missing
	 * link or type fails requireNotNull.
	 */
	val vehicleType: VehicleTypeApiModel
		get() =
			requireNotNull(vehicleResource?.get()?.type?.uppercase()?.let {
				VehicleTypeApiModel.valueOf(it)
			})
		{
			"vehicleType should not be null"
		}

	val engineType: VehicleOptionsEngineTypeApiModel
		get() = this._engineType ?: engineTypeDefault

}
