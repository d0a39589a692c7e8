/*
 * Builds a static map image URL from the Maps Static API endpoint and an API key string resource.
 * It adds the requested size, a doubled scale, hidden points of interest, and optional start and
 * finish markers.
 */
package app.map4.staticmap

import android.content.Context
import app.map4.LatLng2
import app.map4.R
import java.util.Locale

class StaticMapUrlBuilder(private val context: Context) {

    fun buildUrl(origin: LatLng2?, destination: LatLng2?, width: Int, height: Int): String {
        val urlBuilder = StringBuilder()

        val iconUrl =
            "https://cdn.example/mobile-urls/maps/"

        urlBuilder.append("https://maps.googleapis.com/maps/api/staticmap")

        urlBuilder.append("?")

        urlBuilder.append(String.format("key=%s", context.getString(R.string.maps_api_key)))

        urlBuilder.append("&")
        // For example, width 320 and height 200 give size=320x200, and the scale=2 below asks for
        // twice as many pixels.
        urlBuilder.append(String.format("size=%dx%d", width, height))

        // Locale.US keeps the decimal point in coordinates, because a comma would break the
        // lat,lng pair. The start marker is added only when an origin is given.
        origin?.let {
            urlBuilder.append("&")
            urlBuilder.append(
                String.format(
                    Locale.US,
                    "markers=icon:%s|%f,%f",
                    "${iconUrl}static-map-start-poi.png",
                    origin.lat,
                    origin.lng
                )
            )
        }

        urlBuilder.append("&")
        urlBuilder.append("scale=2")

        urlBuilder.append("&")

        // Turns off points of interest across the whole map.
        urlBuilder.append("style=feature:poi|visibility:off")

        // The finish marker is added only when a destination is given. It comes after the style
        // and uses the same Locale.US format as the start marker.
        destination?.let {
            urlBuilder.append("&")
            urlBuilder.append(
                String.format(
                    Locale.US,
                    "markers=icon:%s|%f,%f",
                    "${iconUrl}static-map-finish-poi.png",
                    destination.lat,
                    destination.lng
                )
            )
        }

        return urlBuilder.toString()
    }
}
