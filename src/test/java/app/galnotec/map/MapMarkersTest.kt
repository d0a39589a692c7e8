package app.galnotec.map

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.booking23.BeldeLin
import app.booking23.BookingStatus2
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.data.MobilityOptionsDataSourceImpl
import app.di30.exceptionsModule
import app.json.MoshiProvider
import app.map.StationMapMarker
import app.map.renderer.MarkerRendererResolver
import app.map.toMapMarkers
import app.map4.MapItem
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.collections.MarkerManager
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import mapmarkers.MapMarkersAdapter
import network.interceptor.PluginDefaults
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
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi
import standin.backend.BackendStandIn
import standin.map.StandInMap

/**
 * The map home's markers: the mobility options loaded from the backend stand-in through the app's own
 * data source become map markers on the map that SupportMapFragment hands out (the stand-in map), and a
 * tap on a station marker is reported back as that station; the parking area is drawn from its GeoJSON.
 */
@RunWith(RobolectricTestRunner::class)
class MapMarkersTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    private fun di(host: String): DI {
        AppConfigHolder.configure(
            AppConfigurationValues(
                PACKAGE = "seat.code.galnotec", MOBILE_APP_NAME = "GalnoTec", APP_VERSION_CODE = 1,
                APP_VERSION_NAME = "1.0", AMPLITUDE_API_KEY = "", PUSH_NOTIFICATION_CHANNEL_ID = "push",
                PUSH_NOTIFICATION_CHANNEL_NAME = "push", NAVIGATION_SCHEME = "seat", BACKEND_HOST = host,
            ),
            AppFeatures(),
        )
        val context: Context = ApplicationProvider.getApplicationContext()
        val di = DI {
            import(exceptionsModule)
            import(apiModule)
            bindSingleton<Context> { context }
            bindSingleton<File> { context.cacheDir }
            bindSingleton { PluginDefaults() }
            bindSingleton { MutableStateFlow(AppUpdateApiType.NoUpdate) }
            bindSingleton { MoshiProvider(instance<Moshi>()) }
            bindSingleton { SessionStorage(context, PreferencesStorage(), instance()) }
            bindSingleton { AppPreferencesStore(context, PreferencesStorage(), instance()) }
            bindSingleton { OfflineStorage(context, PreferencesStorage(), instance()) }
            import(ParkingAreaModule.getModule())
        }
        return di
    }

    private fun dataSource(host: String) = MobilityOptionsDataSourceImpl(di(host).direct.instance<MobilityOptionsApi>())

    /** The map that a SupportMapFragment shown in an activity hands out. */
    private fun shownMap(): Pair<FragmentActivity, GoogleMap> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mapFragment = SupportMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mapFragment).commitNow()
        var googleMap: GoogleMap? = null
        mapFragment.getMapAsync { googleMap = it }
        idleUntil { googleMap != null }
        return activity to googleMap!!
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun stationsAndVehiclesBecomeMarkersAndAStationTapIsReported() {
        val options = (dataSource(backend.baseUrl).get() as Result2.Success).value
        assertEquals(2, options.filterIsInstance<BeldeLin.Station>().size)
        assertTrue(options.any { it is BeldeLin.Car } && options.any { it is BeldeLin.TalnoTor })

        val (activity, googleMap) = shownMap()
        var tapped: MapItem? = null
        var shown = false
        val adapter = MapMarkersAdapter(googleMap, MarkerManager(googleMap), MarkerRendererResolver(activity),
            { item: MapItem -> tapped = item }, MainScope())
        adapter.update(options.toMapMarkers()) { shown = true }
        idleUntil { shown }

        val map = StandInMap.maps.last()
        assertEquals(4, map.markers.size)
        val station = map.markers.first { it.points.first().latitude == 41.3870 }
        assertTrue(map.tap(station))
        assertEquals("so-st-1", (tapped as StationMapMarker).beldeLinId)
    }

    @Test
    fun theParkingAreaIsDrawnAsAGeoJsonLayer() {
        val areas = runBlocking { di(backend.baseUrl).direct.instance<ParkingAreasUseCase>().execute() }
        val area = (areas as Result2.Success).value.areas.single()
        val (activity, googleMap) = shownMap()

        assertNotNull(googleMap.createGeoJsonLayer(activity, area.geoJson, MarkerManager(googleMap)))
        assertEquals(5, StandInMap.maps.last().polygons.single().points.size)
    }

    @Test
    fun noOptionsWhenTheBackendCantBeReached() {
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        assertEquals(Result2.Failure(BookingStatus2.Pending), dataSource("http://127.0.0.1:$closed").get())
    }
}
