package standin.map

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Shadow of the served SupportMapFragment for the tests and the start command (robolectric.properties): its
 * map request is answered with the stand-in map (stubs/standin/map/StandInMap.kt), and its view draws that map.
 */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {

    private val map by lazy { StandInMap.newMap() }

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StandInMap.MapView(inflater.context, map).also { map.view = it }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map.googleMap) }
    }
}
