/*
 * Extension helpers for a Google Maps map that draw GeoJSON layers, dotted route polylines, and
 * icon and text markers, and that move the camera or fit it to bounds. Sizes given in dp are
 * turned into pixels through dpToPx using the display density, and colours are resolved from
 * resource ids with ContextCompat. The default camera values are read from the app configuration
 * when the file's top-level properties are first initialised. Helpers that take a nullable Context
 * neither draw nor set padding when it is null, and the GeoJSON and bounds helpers log failures
 * instead of throwing.
 */
package app.maps.geo

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.requireConfiguration
import app.error2.ExceptionReporter
import logging.Logger as Logger2
import app.map4.LatLng2
import app.maps.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.geojson.GeoJsonLayer
import map.marker.drawableToBitmap
import org.json.JSONObject

/**
 * Read once, when this file's top-level properties are first accessed, so later changes to the
 * configuration are not picked up here.
 */
private val defaultZoom = requireConfiguration().defaultZoom()
private val defaultCenter = LatLng(
    requireConfiguration().defaultLatitude(),
    requireConfiguration().defaultLongitude()
)

fun com.google.android.gms.maps.GoogleMap.createGeoJsonLayer(
    context: Context?,
    geoJson: String,
    markerManager: com.google.maps.android.collections.MarkerManager? = null,
    polygonManager: com.google.maps.android.collections.PolygonManager? = null,
    polylineManager: com.google.maps.android.collections.PolylineManager? = null,
    groundOverlayManager: com.google.maps.android.collections.GroundOverlayManager? = null,
    fillColor: Int = R.color.geojson_fill,
    strokeColor: Int = R.color.geojson_stroke,
    strokeWidthInDp: Float = 1.5f
): GeoJsonLayer? =
    try {
        // A parse error here, or a failure while building, styling or adding the layer, ends in
        // the catch and yields null after logging.
        val json = geoJson.parseJson()
        GeoJsonLayer(
            this,
            json,
            markerManager,
            polygonManager,
            polylineManager,
            groundOverlayManager
        ).also { layer ->
            context?.let {
                // Without a context the layer is returned unstyled and is not added to the map;
                // with one, the default polygon style is set before the layer is added, so its
                // features appear in these colours.
                layer.defaultPolygonStyle.run {
                    isClickable = false
                    isGeodesic = false
                    this.fillColor = ContextCompat.getColor(it, fillColor)
                    this.strokeColor = ContextCompat.getColor(it, strokeColor)
                    // The stroke width is in pixels, so 1.5 dp at a density of 2 gives 3 px.
                    strokeWidth = it.dpToPx(strokeWidthInDp)
                }
                layer.addLayerToMap()
            }
        }
    } catch (e: Throwable) {
        Logger2.d(e)
        null
    }

/**
 * Zoom 18 with animation is the default; when animated is false the camera jumps without a
 * transition.
 */
fun com.google.android.gms.maps.GoogleMap.moveCamera(latLng: LatLng, zoom: Float = 18f, animated: Boolean = true) {
    val cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, zoom)
    when {
        animated -> animateCamera(cameraUpdate)
        else -> moveCamera(cameraUpdate)
    }
}

fun com.google.android.gms.maps.GoogleMap.moveToDefaultCamera() {
    // Jumps without animation to the configured centre and zoom instead of using moveCamera's
    // default zoom of 18.
    moveCamera(defaultCenter, defaultZoom, false)
}

/**
 * Converts dp to pixels with this context's display metrics, so 8 dp at a density of 3 gives 24
 * px; the result stays fractional.
 */
fun Context.dpToPx(value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value,
        resources.displayMetrics
    )
}

/**
 * Returns null and skips the block when the context is null; the pixel value is truncated, so 20
 * dp at a density of 2.625 gives 52.5 and then 52.
 */
private fun Context?.withPixelValue(value: Float, block: (Int) -> Unit): Unit? =
    this?.dpToPx(value)?.toInt()?.let(block)

fun com.google.android.gms.maps.GoogleMap.addRoutePolyline(
    context: Context?,
    polyline: List<LatLng2>,
    fillColorResource: Int = R.color.route_polyline,
    zIndex: Float = 8f
): com.google.android.gms.maps.model.Polyline? =
    context?.let {
        // An 8 dp pixel length used as the gap between dots in the pattern, while the line itself
        // is 5 dp wide.
        val widthDp = it.dpToPx(8f)
        val colorInt = ContextCompat.getColor(it, fillColorResource)

        val list = polyline.map(LatLng2::toLatLng)

        val pattern = listOf(
            com.google.android.gms.maps.model.Dot(),
            com.google.android.gms.maps.model.Gap(widthDp)
        )

        // Draws one z level above the given zIndex as a dotted geodesic line with round caps that
        // ignores clicks; returns null when the context is null.
        addPolyline(
            com.google.android.gms.maps.model.PolylineOptions()
                .addAll(list)
                .width(it.dpToPx(5f))
                .color(colorInt)
                .pattern(pattern)
                .endCap(com.google.android.gms.maps.model.RoundCap())
                .startCap(com.google.android.gms.maps.model.RoundCap())
                .jointType(2)
                .zIndex(zIndex + 1).clickable(false).geodesic(true)
        )
    }

fun com.google.android.gms.maps.GoogleMap.addIconMarker(
    position: LatLng2,
    drawableResource: Int,
    context: Context,
    markerAnchor: MarkerAnchor
): com.google.android.gms.maps.model.Marker {
    val markerLatLng = LatLng(position.latitude, position.longitude)
    val drawable = context.drawableToBitmap(drawableResource)
    val iconDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(drawable)
    val options = com.google.android.gms.maps.model.MarkerOptions()
        .position(markerLatLng)
        .icon(iconDescriptor)
    // BOTTOM puts the bottom centre of the icon on the position, and CENTER puts its middle there.
    options.anchor(markerAnchor.horizontal, markerAnchor.vertical)

    // The non-null assertion throws if the map returns no marker.
    return addMarker(options)!!
}

fun com.google.android.gms.maps.GoogleMap.addTextMarker(context: Context?, position: LatLng2, text: String): com.google.android.gms.maps.model.Marker? {
    if (context == null) {
        return null
    }
    // The label layout is inflated without a parent, filled with the text and rendered through
    // View.toBitmap, so the marker shows a fixed image of the text.
    val rootView = LayoutInflater
        .from(context).inflate(R.layout.text_marker, null)

    val textView = rootView.findViewById<TextView>(R.id.text_marker_label)
    textView.text = text

    val drawable =
        rootView.toBitmap()

    val iconDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(drawable)
    // An anchor of (1, 0.5) puts the icon's right edge, centred vertically, on the position, so
    // the label sits to the left of the point.
    val options = com.google.android.gms.maps.model.MarkerOptions()
        .position(position.toLatLng())
        .anchor(1f, 0.5f)
        .icon(iconDescriptor)
    return addMarker(options)
}

fun com.google.android.gms.maps.GoogleMap.setPaddingDp(context: Context?, padding: Int): Unit? {
    return context.withPixelValue(20f) {
        setPadding(it, it, it, padding)
    }
}

/**
 * Builds the bounds from two corners given in any order by taking the min and max of each
 * coordinate, so (10, 5) and (2, 8) give south-west (2, 5) and north-east (10, 8), with 200 px of
 * padding around them.
 */
fun com.google.android.gms.maps.GoogleMap.zoomToBounds(point1: LatLng, point2: LatLng) {
    kotlin.runCatching {
        val minLatitude = minOf(point1.latitude, point2.latitude)
        val maxLatitude = maxOf(point1.latitude, point2.latitude)
        val minLongitude = minOf(point1.longitude, point2.longitude)
        val maxLongitude = maxOf(point1.longitude, point2.longitude)

        val zoomUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
            LatLngBounds(
                LatLng(minLatitude, minLongitude),
                LatLng(maxLatitude, maxLongitude)
            ), 200
        )

        animateCamera(zoomUpdate)
    }.onFailure {
        Logger2.d(it)
        ExceptionReporter.getExceptionReport3().report(it)
    }
}

/**
 * Throws JSONException for text that is not a JSON object, and createGeoJsonLayer relies on its
 * catch for that case.
 */
fun String.parseJson(): JSONObject = JSONObject(this)
fun LatLng2.toLatLng(): LatLng = LatLng(
    latitude,
    longitude
)

fun com.google.android.gms.maps.GoogleMap.centerCameraOn(latLng: LatLng) {
    // Pans to the point with animation and keeps the current zoom.
    animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng))
}
