package start

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Shadow of the served LocationServices for the start command (StartApp's @Config): the fused location provider of
 * Google Play services, which this machine lacks, answers with the phone's own fix from LocationManager (the one that
 * `start.location` sets), so the app's GPS source gets the user's location as on a phone.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val fix = { manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) }
            return Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
                when (method.name) {
                    "requestLocationUpdates" -> {
                        val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                        val looper = args?.firstOrNull { it is Looper } as Looper? ?: Looper.getMainLooper()
                        fix()?.let { location -> Handler(looper).post { callback?.onLocationResult(LocationResult.create(listOf(location))) } }
                        Tasks.forResult<Void>(null)
                    }
                    "getLastLocation" -> Tasks.forResult(fix())
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "StartApp's fused location provider"
                    else -> if (method.returnType.isAssignableFrom(com.google.android.gms.tasks.Task::class.java)) Tasks.forResult<Void>(null) else null
                }
            } as FusedLocationProviderClient
        }
    }
}
