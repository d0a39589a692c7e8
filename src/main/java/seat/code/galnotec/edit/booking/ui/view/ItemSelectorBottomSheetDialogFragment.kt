/*
 * Shows a bottom sheet where the user picks one entry from a string map, as either stations or
 * vehicle groups, and sends the choice back through the fragment result API. The factories pack
 * the map and the selector type's integer key into arguments. onCreateView reads both back and
 * passes them to the Compose screen. The screen's callback dismisses the sheet and, when a key was
 * chosen, publishes that key and the type under a shared request key.
 */
package seat.code.galnotec.edit.booking.ui.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import editbooking.R
import extensions.withArguments
import itemselector.ItemSelectorScreen
import itemselector.ItemSelectorData
import itemselector.ItemSelectorType
import model.parcel.ParcelableStringMap

internal class ItemSelectorBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Both factories use the same argument keys and differ only in the stored type key, which
     * selectorType later maps back to the enum.
     */
    companion object Factory {
        fun newStationsInstance(items: Map<String, String>) = ItemSelectorBottomSheetDialogFragment().withArguments(
            "extra:items" to ParcelableStringMap(items),
            "extra:type" to ItemSelectorType.STATIONS.key
        )

        fun newVehicleGroupInstance(items: Map<String, String>) = ItemSelectorBottomSheetDialogFragment().withArguments(
            "extra:items" to ParcelableStringMap(items),
            "extra:type" to ItemSelectorType.VEHICLE_GROUP.key
        )
    }

    /**
     * A null key dismisses the sheet without setting a result, so listeners on the request key are
     * only notified of actual picks.
     */
    private fun dismissWithResult(type: ItemSelectorType, key: String?) {
        if (key != null) {
            val result = Bundle().apply {
                putSerializable("items_selector_result_key", key)
                putSerializable("items_selector_result_type", type.key)
            }
            setFragmentResult("items_selector_request_key", result)
        }
        dismiss()
    }

    private fun getItems(): Map<String, String> {
        // Missing arguments or a missing map both give an empty map instead of failing. On API 33
        // and later the typed getParcelable overload is used, and older versions use the
        // deprecated untyped call.
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra:items", ParcelableStringMap::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ParcelableStringMap>("extra:items")
            }
        }?.map ?: emptyMap()
    }

    /**
     * This is recomputed on every read. An absent type argument reads as 0, which throws unless
     * one of the two type keys equals 0.
     */
    private val selectorType: ItemSelectorType
        get() = when (arguments?.getInt("extra:type", 0)) {
            ItemSelectorType.STATIONS.key -> ItemSelectorType.STATIONS
            ItemSelectorType.VEHICLE_GROUP.key -> ItemSelectorType.VEHICLE_GROUP
            else -> throw IllegalArgumentException("Invalid selector type")
        }

    override fun getTheme() =
        R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ItemSelectorScreen(ItemSelectorData(getItems(), selectorType)) { itemType, key ->
                    dismissWithResult(itemType, key)
                }
            }
        }
    }
}
