/*
 * Runs under Robolectric with its own BackendStandIn, which is stopped after each test. Each test
 * builds a DI graph aimed at that server's URL. The map checks shown here use a map from a real
 * SupportMapFragment and then inspect what StandInMap.maps.last() recorded: its markers, its
 * polygons and the result of a tap. Asynchronous steps are awaited by running the main looper
 * until a condition holds.
 */
package app.galnotec.map

import standin.apiClientDi
import androidx.fragment.app.FragmentActivity
import app.booking23.BeldeLin
import app.booking23.BookingStatus2
import app.data.MobilityOptionsDataSourceImpl
import app.map.StationMapMarker
import app.map.renderer.MarkerRendererResolver
import app.map.toMapMarkers
import app.map4.MapItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.collections.MarkerManager
import kotlinx.coroutines.MainScope
import mapmarkers.MapMarkersAdapter
import org.junit.After
import app.maps.geo.createGeoJsonLayer
import app.parking.area.ParkingAreaModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import parking.ParkingAreasUseCase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import result.Result2
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import standin.backend.BackendStandIn
import standin.map.StandInMap
import standin.runMainLooperUntil

/**
 * The map home's markers: the mobility options loaded from the backend stand-in through the app's own
 * data source become map markers on the map that SupportMapFragment hands out (the stand-in map), and a
 * tap on a station marker is reported back as that station; the parking area is drawn from its GeoJSON.
 */
@RunWith(RobolectricTestRunner::class)
class MapMarkersTest {
    /**
     * Started when the test instance is constructed. JUnit builds a new instance per test, so
     * every test gets a fresh server.
     */
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * Adds the parking area module on top of the API client graph so that ParkingAreasUseCase can
     * be resolved from it.
     */
    private fun di(host: String): DI {
        return apiClientDi(host) { import(ParkingAreaModule.getModule()) }
    }

    /**
     * Uses the app's real data source over the graph's MobilityOptionsApi, so network outcomes
     * arrive as its Result2 values.
     */
    private fun dataSource(host: String) = MobilityOptionsDataSourceImpl(di(host).direct.instance<MobilityOptionsApi>())

    /** The map that a SupportMapFragment shown in an activity hands out. */
    private fun shownMap(): Pair<FragmentActivity, GoogleMap> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mapFragment = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mapFragment).commitNow()
        var googleMap: GoogleMap? = null
        // The map arrives through a callback rather than as a return value, so the looper runs
        // until the callback has stored it.
        mapFragment.getMapAsync { googleMap = it }
        idleUntil { googleMap != null }
        return activity to googleMap!!
    }

    /**
     * Bounds every wait at 4 000 ms.
     */
    private fun idleUntil(done: () -> Boolean) = runMainLooperUntil(timeoutMs = 4_000, done = done)

    @Test
    fun stationsAndVehiclesBecomeMarkersAndAStationTapIsReported() {
        // The options below, including the 5 stations and at least one Car and one TalnoTor, come
        // from BackendStandIn's seeded data.
        val options = (dataSource(backend.baseUrl).get() as Result2.Success).value
        assertEquals(5, options.filterIsInstance<BeldeLin.Station>().size)
        assertTrue(options.any { it is BeldeLin.Car } && options.any { it is BeldeLin.TalnoTor })

        val (activity, googleMap) = shownMap()
        var tapped: MapItem? = null
        var shown = false
        // The click callback records the tapped item. MainScope runs the adapter's work on the
        // main thread, which is why the looper has to run.
        val adapter = MapMarkersAdapter(googleMap, MarkerManager(googleMap), MarkerRendererResolver(activity),
            { item: MapItem -> tapped = item }, MainScope())
        // Marker rendering is asynchronous. The completion callback sets shown, and the test waits
        // for it before reading the map.
        adapter.update(options.toMapMarkers()) { shown = true }
        idleUntil { shown }

        val map = StandInMap.maps.last()
        // The latest recorded map is the one this test's fragment created, and it must hold
        // exactly 7 markers.
        assertEquals(7, map.markers.size)
        // Finds the station marker by its first point's latitude of 41.3870. The tap on it must
        // return true.
        val station = map.markers.first { it.points.first().latitude == 41.3870 }
        assertTrue(map.tap(station))
        // The reported item must be a StationMapMarker carrying that station's beldeLinId.
        assertEquals("station-car-1", (tapped as StationMapMarker).beldeLinId)
    }

    @Test
    fun theParkingAreaIsDrawnAsAGeoJsonLayer() {
        // execute is a suspend call, hence runBlocking. The server must return exactly one area,
        // or single() throws.
        val areas = runBlocking { di(backend.baseUrl).direct.instance<ParkingAreasUseCase>().execute() }
        val area = (areas as Result2.Success).value.areas.single()
        val (activity, googleMap) = shownMap()

        assertNotNull(googleMap.createGeoJsonLayer(activity, area.geoJson, MarkerManager(googleMap)))
        // Creating the layer must record one polygon on the map, and that polygon has 5 points.
        assertEquals(5, StandInMap.maps.last().polygons.single().points.size)
    }

    @Test
    fun noOptionsWhenTheBackendCantBeReached() {
        // Port 0 asks for any free loopback port. Closing the socket at once leaves a port number
        // with no listener behind it.
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        // A refused connection comes back as Failure(BookingStatus2.Pending) instead of an
        // exception.
        assertEquals(Result2.Failure(BookingStatus2.Pending), dataSource("http://127.0.0.1:$closed").get())
    }
}
