// Stand-in for the map renderer of Google Play services, which this machine lacks (play-services-maps asks
// Play services for its renderer, so a map request is never answered here). It hands the served SDK's own
// GoogleMap, Marker, Polyline and Polygon classes a plain in-memory map behind their delegate interfaces:
// markers, polylines and polygons (GeoJSON layers) are kept, camera moves change its camera, a tap on a marker
// or on the map is reported to the listeners the app set, and MapView draws them on a plain background (no tiles).
// The Robolectric shadow of SupportMapFragment under src/test answers getMapAsync with it.
package standin.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzam
import com.google.android.gms.internal.maps.zzap
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.tan

/** A delegate object: [answer] gives the value of each called method; unknown calls answer a neutral value. */
private inline fun <reified T> delegate(crossinline answer: (proxy: Any, name: String, args: Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val given = args ?: emptyArray()
        when (method.name) {
            "equals" -> if (method.parameterCount == 1 && given.size == 1 && method.parameterTypes[0] == Any::class.java) proxy === given[0] else answer(proxy, method.name, given) ?: neutral(method)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "StandInMap.${T::class.java.simpleName}@${System.identityHashCode(proxy)}"
            "asBinder" -> null
            else -> answer(proxy, method.name, given) ?: neutral(method)
        }
    } as T

private fun neutral(method: Method): Any? = when (method.returnType) {
    java.lang.Boolean.TYPE -> false
    Integer.TYPE -> 0
    java.lang.Float.TYPE -> 0f
    else -> null
}

private fun Any?.unwrapped(): Any? = (this as? IObjectWrapper)?.let { ObjectWrapper.unwrap<Any>(it) }

class StandInMap {

    /** One marker on the map: the values its options and later calls gave it. */
    class Shape(val id: String, var points: List<LatLng>, var icon: Any?, var title: String?, var visible: Boolean,
                var color: Int, var fill: Int) {
        var tag: IObjectWrapper? = null
        internal lateinit var delegate: Any
    }

    val markers = mutableListOf<Shape>()
    val polylines = mutableListOf<Shape>()
    val polygons = mutableListOf<Shape>()
    var camera: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    var myLocationEnabled = false
        private set
    val padding = IntArray(4)
    private var markerClick: zzav? = null
    private var mapClick: zzan? = null
    private var cameraMoveStarted: zzv? = null
    private var cameraIdle: zzp? = null
    private var ids = 0
    var view: View? = null

    val googleMap: GoogleMap = GoogleMap(delegate<IGoogleMapDelegate> { _, name, args -> mapCall(name, args) })

    /**
     * Every UI-settings call here returns false, 0 or null and keeps nothing, so a setting the app
     * turns on reads back as off. The real settings keep their values.
     */
    private val uiSettings = delegate<IUiSettingsDelegate> { _, _, _ -> null }
    /**
     * Projection calls here return null or 0, so no point is converted between LatLng and screen
     * coordinates, unlike the real projection.
     */
    private val projection = delegate<IProjectionDelegate> { _, _, _ -> null }

    /**
     * Zoom limits are fixed at 21 and 2. setMyLocationEnabled only stores the flag, where the real
     * map throws SecurityException without location permission. setMapStyle reports success
     * without applying a style, and padding is stored but moves neither the camera nor the
     * drawing.
     */
    private fun mapCall(name: String, args: Array<Any?>): Any? = when (name) {
        "getCameraPosition" -> camera
        "getMaxZoomLevel" -> 21f
        "getMinZoomLevel" -> 2f
        "getUiSettings" -> uiSettings
        "getProjection" -> projection
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
            // Each camera change lands at once here: animations take no time, and the callback
            // passed to animateCamera is never called. The real map calls it when the animation
            // ends or is cancelled.
            @Suppress("UNCHECKED_CAST")
            (args[0].unwrapped() as? (CameraPosition) -> CameraPosition)?.let { move ->
                cameraMoveStarted?.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
                camera = move(camera)
                cameraIdle?.zzb()
                redraw()
            }
            null
        }
        "addMarker" -> (args[0] as MarkerOptions).let { options ->
            add(markers, Shape("m${ids++}", listOf(options.position), options.icon?.zza()?.unwrapped(), options.title,
                options.isVisible, Color.BLACK, Color.TRANSPARENT)) { shape -> delegate<zzah> { proxy, call, a -> markerCall(shape, proxy, call, a) } }
        }
        "addPolyline" -> (args[0] as PolylineOptions).let { options ->
            add(polylines, Shape("pl${ids++}", options.points.toList(), null, null, options.isVisible, options.color,
                Color.TRANSPARENT)) { shape -> delegate<zzap> { proxy, call, a -> shapeCall(polylines, shape, proxy, call, a) } }
        }
        "addPolygon" -> (args[0] as PolygonOptions).let { options ->
            add(polygons, Shape("pg${ids++}", options.points.toList(), null, null, options.isVisible, options.strokeColor,
                options.fillColor)) { shape -> delegate<zzam> { proxy, call, a -> shapeCall(polygons, shape, proxy, call, a) } }
        }
        "clear" -> { markers.clear(); polylines.clear(); polygons.clear(); redraw(); null }
        "setOnMarkerClickListener" -> { markerClick = args[0] as zzav?; null }
        "setOnMapClickListener" -> { mapClick = args[0] as zzan?; null }
        "setOnCameraMoveStartedListener" -> { cameraMoveStarted = args[0] as zzv?; null }
        "setOnCameraIdleListener" -> { cameraIdle = args[0] as zzp?; null }
        "setMyLocationEnabled" -> { myLocationEnabled = args[0] as Boolean; null }
        "isMyLocationEnabled" -> myLocationEnabled
        "setPadding" -> { args.forEachIndexed { i, value -> padding[i] = value as Int }; null }
        "setMapStyle", "setIndoorEnabled" -> true
        else -> null
    }

    private fun add(list: MutableList<Shape>, shape: Shape, delegateOf: (Shape) -> Any): Any {
        shape.delegate = delegateOf(shape)
        list.add(shape)
        redraw()
        return shape.delegate
    }

    private fun markerCall(shape: Shape, proxy: Any, name: String, args: Array<Any?>): Any? = when (name) {
        "zzj" -> shape.points.first()
        "zzw" -> { shape.points = listOf(args[0] as LatLng); redraw(); null }
        "zzk" -> shape.id
        "zzm" -> shape.title
        "zzA" -> { shape.title = args[0] as String?; null }
        "zzi" -> shape.tag
        "zzz" -> { shape.tag = args[0] as IObjectWrapper?; null }
        "zzI" -> shape.visible
        "zzB" -> { shape.visible = args[0] as Boolean; redraw(); null }
        "zzt" -> { shape.icon = args[0].unwrapped(); redraw(); null }
        "zzo" -> { markers.remove(shape); redraw(); null }
        "zzE" -> proxy === args[0]
        "zzg" -> System.identityHashCode(proxy)
        else -> null
    }

    private fun shapeCall(list: MutableList<Shape>, shape: Shape, proxy: Any, name: String, args: Array<Any?>): Any? {
        val polyline = list === polylines
        return when (name) {
            if (polyline) "zzn" else "zzm" -> shape.points
            if (polyline) "zzw" else "zzt" -> { @Suppress("UNCHECKED_CAST") run { shape.points = (args[0] as List<LatLng>).toList() }; redraw(); null }
            if (polyline) "zzl" else "zzk" -> shape.id
            if (polyline) "zzG" else "zzE" -> shape.visible
            if (polyline) "zzA" else "zzz" -> { shape.visible = args[0] as Boolean; redraw(); null }
            if (polyline) "zzi" else "zzj" -> shape.tag
            if (polyline) "zzz" else "zzy" -> { shape.tag = args[0] as IObjectWrapper?; null }
            if (polyline) "zzp" else "zzo" -> { list.remove(shape); redraw(); null }
            if (polyline) "zzD" else "zzB" -> proxy === args[0]
            if (polyline) "zzh" else "zzi" -> System.identityHashCode(proxy)
            else -> null
        }
    }

    /** A tap on [marker], as the user's finger would give it: the app's marker listener hears it. */
    fun tap(marker: Shape): Boolean = markerClick?.zzb(marker.delegate as zzah) ?: false

    /** A tap on the map outside any marker. */
    fun tapMap(at: LatLng) { mapClick?.zzb(at) }

    private fun redraw() { view?.postInvalidate() }

    /** Draws the map: background, polygons, polylines and markers (their icons) around the camera. */
    class MapView(context: Context, private val map: StandInMap) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private fun x(point: LatLng, scale: Double) =
            width / 2f + ((point.longitude - map.camera.target.longitude) / 360.0 * scale).toFloat()

        private fun y(point: LatLng, scale: Double) = height / 2f - ((mercator(point.latitude) - mercator(map.camera.target.latitude)) / (2 * PI) * scale).toFloat()

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE4))
            val scale = 256.0 * Math.pow(2.0, map.camera.zoom.toDouble()) * resources.displayMetrics.density
            for (shape in map.polygons.filter { it.visible }) {
                paint.style = Paint.Style.FILL; paint.color = shape.fill
                val path = android.graphics.Path()
                shape.points.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p, scale), y(p, scale)) else path.lineTo(x(p, scale), y(p, scale)) }
                canvas.drawPath(path, paint)
                paint.style = Paint.Style.STROKE; paint.color = shape.color; paint.strokeWidth = 3f
                canvas.drawPath(path, paint)
            }
            for (shape in map.polylines.filter { it.visible }) {
                paint.style = Paint.Style.STROKE; paint.color = shape.color; paint.strokeWidth = 6f
                shape.points.zipWithNext { a, b -> canvas.drawLine(x(a, scale), y(a, scale), x(b, scale), y(b, scale), paint) }
            }
            for (shape in map.markers.filter { it.visible }) {
                val at = shape.points.first()
                val icon = shape.icon as? Bitmap
                if (icon != null) {
                    canvas.drawBitmap(icon, x(at, scale) - icon.width / 2f, y(at, scale) - icon.height, null)
                } else {
                    paint.style = Paint.Style.FILL; paint.color = Color.rgb(0xD3, 0x2F, 0x2F)
                    canvas.drawCircle(x(at, scale), y(at, scale), 12f * resources.displayMetrics.density, paint)
                }
            }
        }
    }

    companion object {
        private fun mercator(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

        /** Camera updates are kept as the change they make to the camera. */
        private fun update(move: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(move)

        /**
         * Fitting bounds here ignores the view's size and any padding given. The real update fits
         * the bounds inside the view minus that padding.
         */
        private fun fit(bounds: LatLngBounds) = { camera: CameraPosition ->
            val span = max(bounds.northeast.longitude - bounds.southwest.longitude, bounds.northeast.latitude - bounds.southwest.latitude)
            CameraPosition(bounds.center, if (span <= 0.0) camera.zoom else log2(360.0 / span).toFloat() - 1f, 0f, 0f)
        }

        private var installed = false

        /** Gives the SDK's camera-update and icon factories the stand-in's delegates (once). */
        fun install() {
            if (installed) return
            installed = true
            // Each update here resets tilt and bearing to 0, zoomByWithFocus ignores its focus
            // point, and zoom is not held within the map's limits. The real updates keep tilt and
            // bearing, zoom about the given point and clamp the zoom.
            CameraUpdateFactory.zza(delegate<ICameraUpdateFactoryDelegate> { _, name, args ->
                when (name) {
                    "newCameraPosition" -> update { args[0] as CameraPosition }
                    "newLatLng" -> update { CameraPosition(args[0] as LatLng, it.zoom, 0f, 0f) }
                    "newLatLngZoom" -> update { CameraPosition(args[0] as LatLng, args[1] as Float, 0f, 0f) }
                    "newLatLngBounds", "newLatLngBoundsWithSize" -> update(fit(args[0] as LatLngBounds))
                    "zoomTo" -> update { CameraPosition(it.target, args[0] as Float, 0f, 0f) }
                    "zoomBy", "zoomByWithFocus" -> update { CameraPosition(it.target, it.zoom + args[0] as Float, 0f, 0f) }
                    "zoomIn" -> update { CameraPosition(it.target, it.zoom + 1, 0f, 0f) }
                    "zoomOut" -> update { CameraPosition(it.target, it.zoom - 1, 0f, 0f) }
                    else -> update { it }
                }
            })
            // Descriptor calls here only wrap their first argument, so only fromBitmap yields an
            // image the view draws. Resource, asset, file and hue descriptors, and defaultMarker,
            // end up drawn as a plain red circle.
            BitmapDescriptorFactory.zza(delegate<zzi> { _, _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: "default") })
        }

        /** The maps handed out, newest last. */
        val maps = mutableListOf<StandInMap>()

        fun newMap(): StandInMap {
            install()
            return StandInMap().also { maps.add(it) }
        }
    }
}
