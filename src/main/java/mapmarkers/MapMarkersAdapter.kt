package mapmarkers

import app.threading.SingleRunner
import app.error2.exceptionReport
import logging.Logger
import app.map4.MapItem
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.Marker
import map.marker.MarkerIconFactoryProvider
import java.util.concurrent.CopyOnWriteArrayList

class MapMarkersAdapter<T : MapItem>(
    private val map: com.google.android.gms.maps.GoogleMap,
    private val markerManager: com.google.maps.android.collections.MarkerManager,
    private val markerFactory: MarkerIconFactoryProvider<T>,
    private val onMarkerTapped: ((T) -> Unit)?,
    private val mainScope: CoroutineScope,
) {
    private val mutex = SingleRunner()
    private val markers = CopyOnWriteArrayList<T>()
    /**
     * Starts at FAR, so icons come from getHighlightedIcon until the first camera idle with zoom
     * of at least 15 switches to CLOSE.
     */
    private var zoomLevel: ZoomLevel = ZoomLevel.FAR

    init {
        // Registers directly on the map, so it takes the place of any other camera-idle listener
        // set on the same GoogleMap.
        map.setOnCameraIdleListener { onCameraIdle() }
    }

    private val markerCollection = markerManager.newCollection()

    /**
     * Must stay below the markerCollection property, because init blocks and property initializers
     * run in source order.
     */
    init {
        markerCollection.setOnMarkerClickListener { onMarkerClick(it) }
    }

    private fun onCameraIdle() {
        updateZoomLevel()
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        notifyMarkerTapped(marker)
        // Returning true consumes the click, so the map's default click handling does not run for
        // markers in this collection.
        return true
    }

    private fun getZoom(): Float {
        val cameraPosition = map.cameraPosition
        return cameraPosition.zoom
    }

    private fun selectIcon(
        item: T
    ): com.google.android.gms.maps.model.BitmapDescriptor {
        // FAR returns the highlighted icon and CLOSE returns the default icon; both ask
        // markerFactory for a new icon factory per item.
        return when (zoomLevel) {
            ZoomLevel.FAR -> {
                markerFactory.createIconFactory(item).getHighlightedIcon(item)
            }
            ZoomLevel.CLOSE -> {
                markerFactory.createIconFactory(item).getDefaultIcon(item)
            }
        }
    }

    private fun createMarkerOptionsFlow(
        markers: List<T>,
    ): Flow<Pair<T, com.google.android.gms.maps.model.MarkerOptions>> {
        // The flowOn runs the map step, building the options and icon, on Dispatchers.Default,
        // while collection stays on the caller's context.
        return markers
            .asFlow()
            .map {
                it to getMarkerOptions(
                    item = it,
                )
            }
            .flowOn(Dispatchers.Default)
    }

    private fun T.toLatLng() = LatLng(
        this.latitude,
        this.longitude
    )

    private fun getMarkerOptions(
        item: T,
    ): com.google.android.gms.maps.model.MarkerOptions {
        val options = com.google.android.gms.maps.model.MarkerOptions()
        options.position(item.toLatLng())

        if(item.isSelected()) {
            // An anchor of (0.5, 1) puts the bottom centre of a selected icon on the position;
            // unselected icons are centred on it.
            options.anchor(0.5f, 1f)
        } else {
            options.anchor(0.5f, 0.5f)
        }

        val icon = selectIcon(
            item = item,
        )

        options.icon(
            icon
        )

        return options
    }

    private fun updateZoomLevel() {
        // Close-up icons are used from zoom level 15 on
        val newZoomLevel = getZoom().let { zoom ->
            when {
                // For example, zoom 15.0 gives CLOSE and 14.9 gives FAR; icons are restyled only
                // when the level actually changes.
                zoom >= 15.0 -> ZoomLevel.CLOSE
                else -> ZoomLevel.FAR
            }
        }

        if (newZoomLevel != zoomLevel) {
            zoomLevel = newZoomLevel

            notifyChanges()
        }
    }

    private fun notifyMarkerTapped(marker: Marker) {
        markers
            .firstOrNull {
                // Matches on exact coordinate equality, so if several items share a position, the
                // first one in the list is reported.
                it.latitude == marker.position.latitude && it.longitude == marker.position.longitude
            }
            ?.let {
                onMarkerTapped?.invoke(it)
            }
    }

    private object MarkerStyleApplier {
        fun <T: MapItem> applyMarkerStyle(
            pair: Pair<T, com.google.android.gms.maps.model.BitmapDescriptor>,
        ) {
            try {
                val marker = pair.first.marker

                marker.setIcon(
                    pair.second
                )

                if (pair.first.isSelected()) {
                    marker.setAnchor(0.5f, 1f)
                    // A zIndex of 1 draws selected markers above unselected ones at 0, and showing
                    // them undoes hideUnselectedMarkers for that item.
                    marker.setZIndex(1f)
                    marker.setVisible(true)
                } else {
                    marker.setAnchor(0.5f, 0.5f)
                    marker.setZIndex(0f)
                }
            } catch (error: Throwable) {
                Logger.d(error)
                exceptionReport.report(error)
            }
        }
    }

    fun clear() {
        markerCollection.clear()
        markers.clear()
    }

    fun findMarker(block: (T) -> Boolean): T? {
        return markers.firstOrNull(block)
    }

    /**
     * Only visibility changes here; showAllMarkers turns the markers back on.
     */
    fun hideUnselectedMarkers() {
        markers
            .filter { !it.isSelected() }
            .forEach { it.marker.setVisible(false) }
    }

    private enum class ZoomLevel {
        FAR,
        CLOSE,
    }

    fun notifyChanges() {
        mainScope.launch {
            // Restyles the existing Marker objects in place without recreating them, using the
            // same mutex.afterPrevious wrapper as update.
            mutex.afterPrevious {
                markers
                    .asFlow()
                    .map {
                        it to selectIcon(
                            item = it,
                        )
                    }
                    .flowOn(Dispatchers.Default)
                    .collect {
                        MarkerStyleApplier.applyMarkerStyle(
                            pair = it,
                        )
                    }
            }
        }
    }

    fun showAllMarkers() {
        markers.forEach {
            val markerIcon = it.marker
            markerIcon.setVisible(true)
        }
    }

    /**
     * Only clears the selected flag; icons and anchors stay as they are until notifyChanges
     * restyles them.
     */
    fun hideSelectedMarkers() {
        markers
            .filter { it.isSelected() }
            .forEach { it.setSelected(false) }
    }

    fun update(markers: List<T>, callback: (() -> Unit)?) {
        mainScope.launch {
            mutex.afterPrevious {
                try {
                    // Both the map collection and the item list are emptied before rebuilding, so
                    // findMarker and taps see an empty list until addAll.
                    markerCollection.clear()
                    this@MapMarkersAdapter.markers.clear()
                    val markersList = mutableListOf<T>()

                    createMarkerOptionsFlow(
                        markers = markers,
                    )
                        .collect { result ->
                            markersList.add(result.first)
                            // Options are built on Dispatchers.Default, but addMarker and the
                            // marker assignment run in the collector on mainScope.
                            result.first.marker = markerCollection.addMarker(result.second)
                        }
                    this@MapMarkersAdapter.markers.addAll(markersList)
                } catch (error: Throwable) {
                    Logger.d(error)
                    exceptionReport.report(error)
                }

                // Runs whether the rebuild succeeded or was caught as an error.
                callback?.invoke()
            }
        }
    }

    companion object
}
