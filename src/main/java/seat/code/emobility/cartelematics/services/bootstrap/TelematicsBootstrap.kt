/*
 * Starts and stops the telematics foreground service as the app's booking state changes, wired in
 * as an androidx.startup initializer. When the telematics feature is enabled, it collects booking
 * events paired with the user's service. A TripActivated event for a car that is not a
 * ride-hailing trip starts TelematicService with the TCU provider and vehicle id as intent extras.
 * Every other event stops it. The application and the use case come from the app's Kodein
 * container through property delegates.
 */
package seat.code.emobility.cartelematics.services.bootstrap

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.startup.Initializer
import app.config.requireFeatures
import app.threading.launchInBackground as launchBackground
import app.di8.AppDi.getAppDi as appDI
import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.error2.ExceptionReporter
import logging.Logger
import app.model.ServiceCategory
import app.mobility.BookingEvent
import app.mobility.VehicleType
import app.threading.UseCaseFactory.launch
import org.kodein.di.instance
import seat.code.emobility.cartelematics.services.service.TelematicService
import seat.code.emobility.cartelematics.services.service.TelematicService.Companion.KEY_TCU_PROVIDER
import seat.code.emobility.cartelematics.services.service.TelematicService.Companion.KEY_VEHICLE_ID

class TelematicsBootstrap : Initializer<Unit> {

    private val application: Application by appDI().instance()
    private val collectMainStateWithServiceUseCase: CollectMainStateWithServiceUseCase by appDI().instance()

    /**
     * Any failure, such as the platform refusing a foreground-service start while the app is in
     * the background, is logged and reported instead of thrown, so event collection keeps running.
     */
    private fun startTelematicService(tcuProvider: String?, vehicleId: String) {
        try {
            val telematicServiceIntent =
                Intent(application, TelematicService::class.java).apply {
                    // The provider extra is left out when null, and the service then parses an
                    // empty string, which gives MapProvider.UNKNOWN.
                    tcuProvider?.let { putExtra(KEY_TCU_PROVIDER, it) }
                    putExtra(KEY_VEHICLE_ID, vehicleId)
                }
            application.startForegroundService(telematicServiceIntent)
        } catch (e: Throwable) {
            Logger.error(e)
            ExceptionReporter.getInstance().report(e)
        }
    }

    /**
     * stopService picks the service by its component, not its extras, so passing the provider or
     * not stops the same instance, and stopping a service that isn't running is harmless.
     */
    private fun stopTelematicService(tcuProvider: String? = null) {
        val telematicServiceIntent = Intent(application, TelematicService::class.java).apply {
            tcuProvider?.let { putExtra(KEY_TCU_PROVIDER, it) }
        }
        application.stopService(telematicServiceIntent)
    }

    private suspend fun subscribesToMainState() {
        launchBackground {
            collectMainStateWithServiceUseCase.execute { bookingEvent, userService ->
                if (bookingEvent is BookingEvent.TripActivated) {
                    // Ride-hailing trips in a car don't use the telematics service
                    val isCar = bookingEvent.vehicleType == VehicleType.CAR &&
                            userService?.modality != ServiceCategory.RIDE_HAILING
                    // A CAR trip whose userService is null still starts the service, because null
                    // modality is not RIDE_HAILING; a CAR trip with RIDE_HAILING modality goes to
                    // the stop branch.
                    if (isCar) {
                        startTelematicService(bookingEvent.tcuProvider, bookingEvent.vehicleId)
                    } else {
                        stopTelematicService(bookingEvent.tcuProvider)
                    }
                } else {
                    // Any event other than TripActivated stops the service, so it only runs while
                    // a trip is activated.
                    stopTelematicService()
                }
            }
        }
    }

    /**
     * The empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
    override fun create(context: Context) = initializeTelematics(context)

    /**
     * The feature check runs inside the launched block, so the subscription starts only when
     * telematics is enabled and never otherwise.
     */
    fun initializeTelematics(context: Context) {
        launch {
            if (requireFeatures().isTelematicsEnabled()) {
                subscribesToMainState()
            }
        }
    }
}
