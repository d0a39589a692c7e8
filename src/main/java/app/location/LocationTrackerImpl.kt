package app.location

import app.gpslocation.LocationDataSource

/**
 * Every method only forwards to dataSource. The return types are inferred from it, so they must
 * keep matching the interface.
 */
class LocationTrackerImpl(private val dataSource: LocationDataSource) : LocationTracker {
    override fun refresh() =
        dataSource.checkAvailability()

    override suspend fun fetchLocation() =
        dataSource.getLastLocation()

    override fun getLocations() =
        dataSource.observeLocations()

    override fun stopTracking() =
        dataSource.stop()

    override fun startTracking() =
        dataSource.start()
}
