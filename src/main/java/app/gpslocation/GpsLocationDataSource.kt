/*
 * Supplies device positions from the fused location provider, both as a one-time lookup and as a
 * live stream. start registers locationCallback for high-accuracy updates on the main looper. The
 * callback drops fixes with an accuracy of 200 m or more, converts the rest to TrackingLocation
 * and emits them into the injected shared flow, which observeLocations exposes read-only. stop
 * unregisters the same callback, so live positions arrive only between start and stop.
 * checkAvailability asks LocationManager instead, and getLastLocation reads the provider's cached
 * fix without the accuracy filter.
 */
package app.gpslocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import app.threading.UseCaseFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import errors.AppError
import errors.Location2 as TrackingLocation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger
import result.Result2 as Result
import result.failure
import result.success

class GpsLocationDataSource(
    private val context: Context,
    private val stream: MutableSharedFlow<TrackingLocation>
) : LocationDataSource {
    private val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    /**
     * start registers this one instance and stop removes it, so both calls refer to the same
     * callback.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let {
                // Fixes whose accuracy radius exceeds 200 m are dropped
                if (it.accuracy < 200) {
                    // emit is a suspend function, so it runs inside a coroutine launched by
                    // UseCaseFactory and not directly in this non-suspending callback.
                    UseCaseFactory.launch {
                        next(toTrackingLocation(it))
                    }
                } else {
                    Logger.log("GPS position avoided, too inaccurate location. Current location accuracy: ${it.accuracy}")
                }
            }
        }

    }

    private fun toTrackingLocation(location: Location): TrackingLocation {
        return TrackingLocation(location.latitude, location.longitude)
    }

    /**
     * The log line is written only after emit returns, and emit may wait on slow subscribers
     * depending on the injected flow's buffer settings.
     */
    private suspend fun next(trackingLocation: TrackingLocation) {
        stream.emit(trackingLocation)
        Logger.log("GPS position triggered - Latitude: ${trackingLocation.latitude}, Longitude: ${trackingLocation.longitude}")
    }

    /**
     * Any exception from the enabled check is treated the same as location being off, and neither
     * branch carries a reason.
     */
    override fun checkAvailability(): Result<Unit, Unit> {
        return try {
            if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                success(Unit)
            } else {
                failure(Unit)
            }
        } catch (ex: Exception) {
            failure(Unit)
        }
    }

    /**
     * Wraps the provider's lastLocation task in a suspend call. A null result maps to Unspecified,
     * while a task failure or a thrown exception becomes SystemError with its message. No accuracy
     * filter applies here.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Result<AppError, TrackingLocation> = suspendCoroutine { cont ->
        try {
            fusedLocationClient?.lastLocation?.apply {
                addOnSuccessListener {
                    cont.resume(
                        if (it == null) {
                            failure(AppError.Unspecified)
                        } else {
                            success(TrackingLocation(it.latitude, it.longitude))
                        }
                    )

                }
                addOnFailureListener {
                    cont.resume(failure(AppError.SystemError(it.message ?: "")))
                }
            } ?: cont.resume(failure(AppError.Unspecified))
        } catch (ex: Exception) {
            cont.resume(failure(AppError.SystemError(ex.message ?: "")))
        }
    }

    override fun observeLocations(): SharedFlow<TrackingLocation> {
        return stream.asSharedFlow()
    }

    @SuppressLint("MissingPermission")
    override fun start(): Result<Unit, Unit> {
        Logger.log("Starting GPS Realtime DataSource.")
        return fusedLocationClient?.run {
            Logger.log("Registering for GPS updates.")
            // Asks for high-accuracy updates about every 1000 ms, delivered only after the device
            // has moved at least 50 m. Results arrive on the main looper.
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
                .setMinUpdateDistanceMeters(50f)
                .build()
            requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            success(Unit)
        } ?: failure(Unit)
    }

    override fun stop(): Result<Unit, Unit> {
        Logger.log("Stopping GPS Realtime DataSource.")
        return fusedLocationClient?.run {
            removeLocationUpdates(locationCallback)
            success(Unit)
        } ?: failure(Unit)
    }

    companion object
}
