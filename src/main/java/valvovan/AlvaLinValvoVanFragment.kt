package valvovan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingFragment
import app.ui.util.checkFragment
import app.ui.util.expandOnDrag
import app.ui.util.runIfNotExpanded
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.RideHailingBookingActiveBinding
import injection.applicationDi
import org.kodein.di.instance
import alvalin.R
import seat.alvalin.presentation.AlvaLinValvoVanSheetPresenter

/**
 * ### The fragment container for the AlvaLinBooking UI
 */
class AlvaLinValvoVanFragment : BaseBindingFragment<RideHailingBookingActiveBinding>(R.layout.ride_hailing_booking_active),
    AlvaLinValvoVanSheetPresenter.ValvoVanSheetView {

    /**
     * The valvoVanSheet presenter
     */
    private val presenter: AlvaLinValvoVanSheetPresenter by applicationDi().instance()
    /**
     * The bottom sheet behavior
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy { BottomSheetBehavior.from(binding.bottomSheetView) }
    /**
     * The action to execute, when the height of the sheet changes
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null

    /**
     * The callback is held only on this instance, not in the arguments, so an instance built
     * another way has it null and height changes go unreported.
     */
    companion object {
        /**
         * Creates a new instance of AlvaLinValvoVanFragment
         */
        fun create(onHeightChange: (Int, Int) -> Unit) =
            AlvaLinValvoVanFragment().also { it.onHeightChange = onHeightChange }
    }

    override fun prepareViews() {
        bottomSheet.expandOnDrag()
        bottomSheet.addBottomSheetCallback( object : BottomSheetBehavior.BottomSheetCallback(){
            //callback for slide and state changes
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //align with the top edge of the bottomSheet and subtract the topOffset to get the height of the sheet from the bottom
                onHeightChange?.invoke(bottomSheet.measuredHeight - bottomSheet.top , 0)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState){
                    // A hidden sheet reports a height of 0; every other state calls checkFragment
                    // instead.
                    BottomSheetBehavior.STATE_HIDDEN -> onHeightChange?.invoke(0, 0)
                    else -> checkFragment()
                }
            }

        } )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RideHailingBookingActiveBinding.inflate(inflater, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        //hide the sheet until it is shown
        collapseInitially()
        // True only on first creation; false when the fragment is restored from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    /**
     * Hides the bottom sheet
     */
    private fun collapseInitially() = dismiss()


    override fun showDriverName(name: String?) { binding.routeView.originName = name.orEmpty() }

    @SuppressLint("SetTextI18n")
    override fun showPassengerCounts(regularPassengers: Int, adaptedSpaces: Int) {
        // Each count view is made visible only for a positive value and is hidden when its count
        // drops to zero.
        if (adaptedSpaces > 0) {
            binding.adaptedSpacesText.text = adaptedSpaces.toString()
            binding.adaptedSpacesText.visibility = View.VISIBLE
        } else binding.adaptedSpacesText.visibility = View.GONE
        if (regularPassengers> 0) {
            binding.passengersText.text = regularPassengers.toString()
            binding.passengersText.visibility = View.VISIBLE
        } else binding.passengersText.visibility = View.GONE
    }

    override fun showPickupAddress(address: String?) { binding.routeView.originAddress = address.orEmpty() }

    override fun showVehicleMake(name: String?) { binding.routeView.destinationName = name.orEmpty() }

    /**
     * Acts only when the sheet is not already expanded.
     */
    override fun show() = bottomSheet.runIfNotExpanded { bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED) }

    override fun dismiss() = bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN)

    override fun showDropoffAddress(address: String?) { binding.routeView.destinationAddress = address.orEmpty() }

    override fun showStartTime(reservationStartTime: String) {
        binding.reservationStartTimeText.text = getString(R.string.reservation_start_time, reservationStartTime)
    }

    override fun showLicensePlate(licensePlate: String?) {
        binding.licensePlateText.text = licensePlate
    }

    @SuppressLint("SetTextI18n")
    override fun showReferenceId(referenceId: String?) {
        // Prefixes the id with "#", e.g. "1234" becomes "#1234"; the text is built in code, not
        // from a string resource.
        binding.referenceIdText.text = "#$referenceId"
    }


}
