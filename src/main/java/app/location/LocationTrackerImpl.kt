/*
 * Implements LocationTracker by forwarding each call to the LocationDataSource. Every call except
 * getLocations converts the source's result through toEither. getLocations hands back the source's
 * flow unchanged, and refresh maps to the source's availability check.
 */
package app.location

import app.gpslocation.LocationDataSource
import result.toEither

class LocationTrackerImpl(private val dataSource: LocationDataSource) : LocationTracker {
    override fun refresh() =
        dataSource.checkAvailability().toEither()

    override suspend fun fetchLocation() =
        dataSource.getLastLocation().toEither()

    override fun getLocations() =
        dataSource.observeLocations()

    override fun stopTracking() =
        dataSource.stop().toEither()

    override fun startTracking() =
        dataSource.start().toEither()
}
