/*
 * Builds the trip-photo dialog texts from string resources through the given Context. Car,
 * motorcycle, TALNOTOR and bicycle share one set of texts, and any other VehicleType throws
 * IllegalArgumentException naming the type.
 */
package app.evvaren

import resources.StringResources
import android.content.Context
import app.mobility.VehicleType
import dialog.text.DialogTexts

class EvvaRenDialogTextsFactory(private val context: Context) {

    /**
     * Every supported type gets the same five strings, so adding a type to this branch needs no
     * new resources.
     */
    fun createDialogTexts(vehicleType: VehicleType) = when (vehicleType) {
        VehicleType.CAR,
        VehicleType.MOTORCYCLE,
        VehicleType.TALNOTOR,
        VehicleType.BICYCLE -> {
            DialogTexts(
                title = context.getString(StringResources.tripPhotoDialogTitle),
                subtitle = context.getString(StringResources.tripPhotoDialogSubtitle),
                warning = context.getString(StringResources.tripPhotoDialogWarning),
                positive = context.getString(StringResources.tripPhotoDialogPositive),
                negative = context.getString(StringResources.tripPhotoDialogNegative)
            )
        }
        else -> throw IllegalArgumentException("Vehicle type ${vehicleType.name} is not supported")
    }
}
