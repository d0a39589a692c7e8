/*
 * Implements the station fetch by returning MobilityOptionsDataSource.get() as is, with no mapping
 * or caching.
 */
package app.booking18

import result.Result2
import app.booking23.BookingStatus2
import app.booking23.BeldeLin
import app.data.MobilityOptionsDataSource

class StationRepositoryImpl(private val dataSource: MobilityOptionsDataSource) : StationRepository {
    override fun get(): Result2<BookingStatus2, List<BeldeLin>> = dataSource.get()
}
