/*
 * Checks that MarkerRendererResolver picks the renderer by marker class. A stop marker gets a
 * MapMarkerRenderer and a station marker gets a ChargingMarkerRenderer.
 */
package app.map.renderer

import app.booking23.BeldeLin
import app.map.StationMapMarker
import app.map.StopMapMarker
import app.map.marker.ChargingMarkerRenderer
import app.map2.MapMarkerRenderer
import app.mobility.VehicleType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarkerRendererResolverTest {

    /**
     * Robolectric supplies the application context that the resolver is built with.
     */
    private val resolver = MarkerRendererResolver(RuntimeEnvironment.getApplication())

    @Test
    fun stopsAndStationsGetTheRendererOfTheirOwnMarkerType() {
        val stop = StopMapMarker("b1", "s1", 1.0, 2.0, "Stop", BeldeLin.StopPurpose.ORIGIN)
        val station = StationMapMarker("b2", "st1", 1.0, 2.0, 3, 8, false, VehicleType.CAR)

        // This is an `is` check, so any subclass of the expected renderer type would also pass.
        assertTrue(resolver.createIconFactory(stop) is MapMarkerRenderer)
        assertTrue(resolver.createIconFactory(station) is ChargingMarkerRenderer)
    }
}
