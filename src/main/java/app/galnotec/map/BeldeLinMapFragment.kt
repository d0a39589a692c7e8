/*
 * Hosts a Google map inside the child SupportMapFragment in R.id.map_container and serves as the
 * view for four presenters taken from the mainDi container. initViews attaches the presenters, and
 * clearMap later fetches the map, builds the marker adapter, configures the map and only then
 * signals the presenters to start. Most other view callbacks look the child fragment up again and
 * draw inside getMapAsync, so they do nothing while the fragment is not added. The route line,
 * duration label, vehicle marker and GeoJSON layer are kept as fields, so each redraw or clear can
 * remove what was drawn before.
 */
package app.galnotec.map

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.commit
import app.base.BaseLayoutFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.geojson.GeoJsonLayer
import injection.mainDi
import app.dialog.MessageDialogFragment
import app.map4.LatLng2
import app.map4.MapItem
import kotlinx.coroutines.CoroutineScope
import mapmarkers.MapMarkersAdapter
import app.maps.geo.MarkerAnchor
import app.maps.geo.addIconMarker
import app.maps.geo.addRoutePolyline
import app.maps.geo.addTextMarker
import app.maps.geo.centerCameraOn
import app.maps.geo.createGeoJsonLayer
import app.maps.geo.moveToDefaultCamera
import app.maps.geo.pointAtHalfLength
import app.maps.geo.setPaddingDp
import app.maps.geo.toLatLng
import app.maps.geo.zoomToBounds
import mobilitymap.R
import org.kodein.di.instance
import app.ui.padding.PaddingSetter
import area.model.Area
import beldelin.map.presentation.BeldeLinMapPresenter
import beldelin.map.presentation.BeldeLinMapView
import beldelin.map.presentation.BeldeLinRoutePresenter
import beldelin.map.presentation.ParkingAreasPresenter
import beldelin.map.presentation.VehiclePauseTripModePresenter
import app.map.renderer.MarkerRendererResolver
import extensions.tagOf as tagFor
import app.map.VehicleMarker

/**
 * The optional mapActionListener receives AppErrorState.MapDragged whenever the user starts moving
 * the camera by gesture; with null, drags are not reported.
 */
class BeldeLinMapFragment(
    private val mapActionListener: ((AppErrorState) -> Unit)? = null,
) :
    BaseLayoutFragment(R.layout.fragment_mobility_option_map),
    BeldeLinMapView,
    BeldeLinRoutePresenter.View,
    ParkingAreasPresenter.View,
    VehiclePauseTripModePresenter.View,
    PaddingSetter {

    /**
     * Passes the listener straight to the constructor.
     */
    companion object Factory {
        fun create(mapActionListener: ((AppErrorState) -> Unit)?): BeldeLinMapFragment {
            return BeldeLinMapFragment(mapActionListener)
        }
    }


    /**
     * The presenters and the scope are resolved from mainDi through property delegation instead of
     * being passed in as arguments.
     */
    private val mapPresenter: BeldeLinMapPresenter by mainDi.instance()
    private val routesPresenter: BeldeLinRoutePresenter by mainDi.instance()
    private val vehiclePauseTripModePresenter: VehiclePauseTripModePresenter by mainDi.instance()
    private val parkingAreasPresenter: ParkingAreasPresenter by mainDi.instance()
    /**
     * The scope is looked up by its tag and only handed to the marker adapter.
     */
    private val mainScope: CoroutineScope by mainDi.instance(tag = "coroutine_scope:main")

    /**
     * Assigned in clearMap's map callback and also needed by showAreas when it builds the GeoJSON
     * layer.
     */
    private lateinit var mapMarkerManager: MarkerManager
    private var mapShapeManager: com.google.maps.android.collections.PolygonManager? = null
    /**
     * Handles to drawn objects, kept so a later draw or clear can remove them from the map.
     */
    private var routePolyline: Polyline? = null
    private var durationMarker: Marker? = null
    private var vehicleMarker: Marker? = null
    private var geoJsonLayer: GeoJsonLayer? = null
    /**
     * Only assigned in clearMap's callback, so every method that calls it directly expects
     * clearMap to have finished first.
     */
    private lateinit var adapter: MapMarkersAdapter<MapItem>

    /**
     * Only REASON_GESTURE is forwarded, so camera moves made by code, such as centerCameraOn or
     * zoomToBounds, do not count as drags.
     */
    private fun onCameraMoveReason(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapActionListener?.invoke(AppErrorState.MapDragged)
        }
    }

    private fun addCameraMoveListener(googleMap: GoogleMap) {
        googleMap.setOnCameraMoveStartedListener { reason ->
            onCameraMoveReason(reason)
        }
    }

    /**
     * The flag is true on a fresh start (no saved state) and false when the fragment is recreated,
     * for example after a configuration change.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mapPresenter.attach(this, savedInstanceState == null)
        routesPresenter.attach(this, savedInstanceState == null)
        parkingAreasPresenter.attach(this, savedInstanceState == null)
        vehiclePauseTripModePresenter.attach(this, savedInstanceState == null)
    }

    /**
     * The adapter is cleared only if clearMap got far enough to create it; the handles are dropped
     * without being removed from the map.
     */
    override fun onDestroy() {
        if (::adapter.isInitialized) {
            adapter.clear()
        }
        routePolyline = null
        durationMarker = null
        vehicleMarker = null
        geoJsonLayer = null
        super.onDestroy()
    }

    /**
     * If the adapter does not exist yet, the markers are ignored and onDone is never called.
     */
    override fun showMarkers(mapMarkers: List<MapItem>, onDone: () -> Unit) {
        if (::adapter.isInitialized) {
            adapter.update(mapMarkers) { onDone() }
        }
    }

    /**
     * The context is read before the asynchronous call, so the lambda uses a non-null value. Each
     * call builds a new marker manager, polygon manager and adapter, replacing the earlier ones.
     */
    override fun clearMap() {
        val context = context ?: return
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync {
                mapMarkerManager = MarkerManager(it)
                mapShapeManager = com.google.maps.android.collections.PolygonManager(it)
                adapter = MapMarkersAdapter(
                    map = it,
                    markerManager = mapMarkerManager,
                    markerFactory = MarkerRendererResolver(context),
                    onMarkerTapped = { marker ->
                        mapPresenter.onMapMarkerTapped(marker)
                    },
                    mainScope = mainScope
                )
                // A tap on empty map, not on a marker, is reported to the map presenter; marker
                // taps go through the adapter's onMarkerTapped.
                it.setOnMapClickListener {
                    mapPresenter.onMapTapped()
                }
                // Rotation and tilt gestures are switched off along with the built-in buttons, so
                // the user can only pan and zoom.
                it.uiSettings.setMyLocationButtonEnabled(false)
                it.uiSettings.setCompassEnabled(false)
                it.uiSettings.setMapToolbarEnabled(false)
                it.uiSettings.setRotateGesturesEnabled(false)
                it.uiSettings.setIndoorLevelPickerEnabled(false)
                it.uiSettings.setTiltGesturesEnabled(false)
                it.isIndoorEnabled = false
                it.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
                )
                // The listener is attached after the default camera move, and that move is not a
                // gesture in any case.
                it.moveToDefaultCamera()
                addCameraMoveListener(it)
                // Runs only after the adapter exists, so presenter calls such as showMarkers that
                // follow can reach it.
                mapPresenter.onMapReady()
                // Starts after mapMarkerManager is set, which showAreas relies on.
                parkingAreasPresenter.start()
            }
    }

    /**
     * Only tells the adapter to refresh its markers; the camera is not moved.
     */
    override fun centerOnUser() {
        adapter.notifyChanges()
    }

    /**
     * The first marker whose id equals the given id is selected; if none matches, nothing happens.
     */
    override fun focusArea(id: String) {
        adapter.findMarker{
            it.id == id
        }?.setSelected(true)
    }

    override fun showAreaList() {
        adapter.hideSelectedMarkers()
    }

    override fun showLoadError() {
        adapter.hideUnselectedMarkers()
    }

    override fun hideVehicle() {
        adapter.showAllMarkers()
    }

    /**
     * Removes the vehicle marker from the map but keeps the field, so a later showVehicle or
     * removeVehicle calls remove on it again.
     */
    override fun hideMarkers() {
        vehicleMarker?.let { marker ->
            if (!isAdded) return
            childFragmentManager.findFragmentById(R.id.map_container)
                ?.let { it as? SupportMapFragment }
                ?.getMapAsync { googleMap ->
                    marker.remove()
                }
        }
    }

    /**
     * Runs at once, without waiting for the map.
     */
    override fun removeVehicle() {
        vehicleMarker?.remove()
        vehicleMarker = null
    }

    fun moveCameraTo(location: LatLng2) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.centerCameraOn(location.toLatLng())
            }
    }

    /**
     * Turning my-location on needs a granted location permission, which the caller must ensure
     * because the lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun disableMyLocation() {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.isMyLocationEnabled = false
            }
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.isMyLocationEnabled = true
            }
    }

    /**
     * Only the duration label is placed, at the point halfway along the line; the line itself
     * comes from drawRoute. If no halfway point is returned, the old label stays.
     */
    override fun showRoute(polyline: List<LatLng2>, duration: String) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                val list = polyline
                val point = pointAtHalfLength(list)
                point?.let {
                    durationMarker?.remove()
                    durationMarker = googleMap.addTextMarker(context, it, duration)
                }
            }
    }

    /**
     * Runs at once and removes both the line and the label.
     */
    override fun clearRoute() {
        routePolyline?.remove()
        routePolyline = null
        durationMarker?.remove()
        durationMarker = null
    }

    /**
     * Any earlier line is removed first, so at most one route is shown.
     */
    override fun drawRoute(polyline: List<LatLng2>) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                routePolyline?.remove()
                routePolyline = googleMap.addRoutePolyline(context, polyline)
            }
    }

    /**
     * The old marker is removed even when the context is gone; in that case no new marker is added
     * and the field keeps the removed one.
     */
    override fun showVehicle(vehicle: VehicleMarker) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                vehicleMarker?.remove()
                context?.let { safeContext ->
                    vehicleMarker = googleMap.addIconMarker(
                        vehicle.position,
                        vehicle.icon,
                        safeContext,
                        MarkerAnchor.CENTER
                    )
                }
            }
    }

    /**
     * Leaves the camera alone and adds a message dialog to childFragmentManager under a tag made
     * from the dialog class.
     */
    override fun zoomToFit() {
        if (!isAdded) return
        val tag = MessageDialogFragment::class.tagFor
        childFragmentManager.commit {
            add(
                MessageDialogFragment.create(
                    icon = R.drawable.ic_motorbooked,
                    iconTint = R.color.motorbooked_icon,
                    title = getString(R.string.dialog_motorbooked_title),
                    subtitle = getString(R.string.dialog_motorbooked_subtitle),
                    action = getString(R.string.dialog_motorbooked_button),
                ),
                tag
            )
        }
    }

    /**
     * The camera is fitted to the bounds that hold both the user's position and the point of
     * interest.
     */
    override fun centerBetween(userLocation: LatLng2, poiLocation: LatLng2) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.zoomToBounds(userLocation.toLatLng(), poiLocation.toLatLng())
            }
    }

    /**
     * Only the first area is drawn. An empty list returns early and leaves the current layer. The
     * old layer is swapped out only when a new one is created.
     */
    override fun showAreas(areas: List<Area>) {
        val area = areas.firstOrNull() ?: return
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.createGeoJsonLayer(
                    context,
                    area.geoJson,
                    mapMarkerManager
                )?.let { layer ->
                    geoJsonLayer?.removeLayerFromMap()
                    geoJsonLayer = layer
                }
            }
    }

    /**
     * Removes the current area layer, if there is one.
     */
    override fun showEmptyState() {
        geoJsonLayer?.let {
            it.removeLayerFromMap()
            geoJsonLayer = null
        }
    }

    override fun centerOn(coordinate: LatLng2) {
        moveCameraTo(coordinate)
    }

    /**
     * The padding value is passed as dp to setPaddingDp, together with the context.
     */
    override fun setPadding(padding: Int) {
        if (!isAdded) return
        childFragmentManager.findFragmentById(R.id.map_container)
            ?.let { it as? SupportMapFragment }
            ?.getMapAsync { googleMap ->
                googleMap.setPaddingDp(context, padding)
            }
    }
}
