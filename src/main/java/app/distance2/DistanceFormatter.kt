/*
 * Turns a distance and its unit into a localized "distance away" string in kilometres with one
 * decimal.
 */
package app.distance2

import android.content.Context
import resources.R
import station.alternative.AlternativeStation.DistanceUnit
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.absoluteValue

class DistanceFormatter(private val context: Context) {

    companion object {
    }

    fun formatDistance(distance: Double, distanceUnit: DistanceUnit): String {
        // Rounds half up to one decimal, so 1250 metres gives 1.25 and then 1.3.
        val keyValueMap = BigDecimal(
            if (distance <= 0) {
                0.0
            } else {
                when (distanceUnit) {
                    // Every other unit is taken to be kilometres already.
                    DistanceUnit.METERS -> distance / 1000
                    else -> distance.absoluteValue
                }
            }
        ).setScale(1, RoundingMode.HALF_UP)

        // The "%.1f" format uses the default locale, so the decimal separator follows the device
        // language.
        return context.getString(
            R.string.distance_away,
            "${"%.1f".format(keyValueMap)}${context.getString(R.string.km)}"
        )
    }
}
