/*
 * Shows the details of one booking and lets the user cancel it, edit it or rate it. The fragment
 * implements the presenter's view interface: `initViews` passes itself to `presenter.attach`, and
 * each interface method writes text into the bound views or changes their visibility. In the other
 * direction, debounced click listeners and the rating bar call into the presenter. The booking id
 * and the finish-trip flag come from fragment arguments set by `newInstance`. The edit screen is
 * started through `resultLauncher`, and its result can trigger a booking refresh.
 */
package seat.code.emobility.booking.detail.view

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.activityresult.IntentResultContract
import app.base.BaseBindingFragment
import app.bookingdetail.AppDi
import app.dialog.DecisionDialog
import app.format.DayRelation
import app.ui.util.finishHostActivity
import app.ui.util.loadImage
import app.ui.util.loadImageWithRadius
import app.ui.util.showUnknownErrorDialog
import app.tags.ClassTagProvider
import extensions.withArguments as args
import common.createIntent
import app.view.ViewVisibility
import app.settings.FeatureFlags
import booking5.CustomerType
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import seat.code.emobility.booking.detail.R
import seat.code.emobility.booking.detail.databinding.BookingDetailBinding
import booking.detail.presentation.BookingDetailPresenter
import seat.code.emobility.core.view.loading.Loading
import seat.code.emobility.edit.booking.ui.view.EditBookingActivity
import app.duration.TimeParts
import java.util.Locale

/**
 * Besides the view contract, the class implements `FeatureFlags`, whose `isEnabled` override below
 * calls into the presenter and so has a side effect.
 */
class BookingDetailFragment :
    BaseBindingFragment<BookingDetailBinding>(R.layout.fragment_booking_detail),
    BookingDetailPresenter.BookingDetailView,
    FeatureFlags {

    /**
     * All three dependencies come from the Kodein container through `by instance()` delegates,
     * which resolve on first access rather than at construction.
     */
    private val presenter: BookingDetailPresenter by AppDi.di.instance()
    /**
     * This is a function taking a nullable context and a builder from `String` to
     * `DeepLinkRequest`; `showEvvaRen` forwards its command straight into it.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by AppDi.di.instance()
    private val loading: Loading by AppDi.di.instance()
    /**
     * This field is assigned only in `hideLoadingSpinner`, so reading it before that call throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var savedLayoutTransition: LayoutTransition

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BookingDetailBinding {
        // Passing false for attach leaves adding the inflated view to `container` to the fragment
        // framework.
        return BookingDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Only a lowercase first character is changed, titlecased in the default locale; for example,
     * "today" becomes "Today" while "Today" and "" are returned unchanged.
     */
    private fun capitalizeFirst(capitalizeFirst: String): String {
        if (capitalizeFirst.isEmpty()) return capitalizeFirst
        val first = capitalizeFirst[0]
        return (if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()) + capitalizeFirst.substring(1)
    }

    /**
     * Both this method and `showAdaptedSpaces` reveal the shared `passengersData` container, so
     * either call alone makes it visible.
     */
    override fun showPassengers(passengers: Int) {
        binding.regularPassengersView.text = passengers.toString()
        ViewVisibility.show(binding.regularPassengersView)
        ViewVisibility.show(binding.passengersData)
    }

    override fun showNotRatedView() {
        binding.bookingRatingBar.setIsIndicator(false)
    }

    override fun showTripDetails() {
        ViewVisibility.hide(binding.cancelButton)
    }

    override fun showDestination(destination: String) {
        binding.destinationText.text = destination
        ViewVisibility.show(binding.destinationData)
    }

    /**
     * Despite its name, this method does not touch the loading views. It stores the current
     * transition of `contentLayout` and installs one with all five transition types disabled, so
     * later visibility changes there happen without animation. `clearRating` installs the
     * opposite, fully enabled transition.
     */
    override fun hideLoadingSpinner() {
        savedLayoutTransition = binding.contentLayout.layoutTransition
        val newTransition = LayoutTransition()
        newTransition.disableTransitionType(LayoutTransition.CHANGING)
        newTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        newTransition.disableTransitionType(LayoutTransition.APPEARING)
        newTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        newTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.contentLayout.layoutTransition = newTransition
    }

    override fun showRatedView() {
        binding.bookingRatingBar.setIsIndicator(true)
    }

    override fun showStartTime(timeFrom: String) {
        binding.timeFromText.text = timeFrom
    }

    private fun showRatingText(@StringRes stringId: Int) {
        binding.bookingRatingText.setText(stringId)
        ViewVisibility.show(binding.bookingRatingText)
    }

    /**
     * Only ratings 1 to 5 have a text, so 3 shows `rating_text_three`. Any other value, such as 0,
     * a negative or 6, blanks the text and hides the view.
     */
    override fun showRating(rating: Int) {
        when (rating) {
            1 -> {
                showRatingText(R.string.rating_text_one)
            }

            2 -> {
                showRatingText(R.string.rating_text_two)
            }

            3 -> {
                showRatingText(R.string.rating_text_three)
            }

            4 -> {
                showRatingText(R.string.rating_text_four)
            }

            5 -> {
                showRatingText(R.string.rating_text_five)
            }

            else -> {
                binding.bookingRatingText.text = ""
                ViewVisibility.hide(binding.bookingRatingText)
            }
        }
    }

    /**
     * This is the reverse of `showLoadingSpinner`: the scroll view is shown, and the loading
     * overlay is removed and its shimmer stopped.
     */
    override fun showContent() {
        ViewVisibility.show(binding.scrollView)
        ViewVisibility.gone(binding.loadingView.root)
        binding.loadingView.shimmerView.hideShimmer()
    }

    override fun showVehicle(
        label: String,
        plate: String?,
        imageUrl: String,
    ) {
        // A null plate hides the plate view; a non-null plate only sets the text and does not
        // change the view's visibility.
        if (plate != null) {
            binding.vehicleDetailPlate.text = plate
        } else {
            ViewVisibility.hide(binding.vehicleDetailPlate)
        }
        binding.vehicleDetailLabel.text = label
        binding.vehicleDetailImage.loadImage(imageUrl)
        ViewVisibility.show(binding.vehicleDetailInfo)
    }

    override fun showAdaptedSpaces(adaptedSpaces: Int) {
        binding.adaptedSpacesView.text = adaptedSpaces.toString()
        ViewVisibility.show(binding.adaptedSpacesView)
        ViewVisibility.show(binding.passengersData)
    }

    override fun showReference(reference: String) {
        // The reference is shown with a leading hash, so "AB12" appears as "#AB12".
        binding.referenceText.text = "#$reference"
    }

    override fun showRatingPrompt() {
        ViewVisibility.show(binding.bookingRatingDescription)
    }

    override fun showRatingStars() {
        ViewVisibility.show(binding.bookingRatingText)
    }

    override fun showTotalTime(totalTime: TimeParts) {
        binding.totalTimeText.text = formatTotalTime(totalTime)
    }

    override fun showSubmittedRating(rating: Int) {
        binding.bookingRatingBar.rating = rating.toFloat()
    }

    override fun showBookingId(id: String) {
        // `getString` and `childFragmentManager` need the fragment to be attached, so the method
        // returns without showing the dialog once the fragment has been removed.
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .add(
                DecisionDialog.build(
                    icon = R.drawable.ic_cancel_dialog,
                    iconTint = R.color.cancel_dialog_icon_tint,
                    title = getString(R.string.cancel_dialog_title),
                    positive = getString(R.string.cancel_dialog_primary_button),
                    negative = getString(R.string.cancel_dialog_secondary_button),
                    buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                    onPositive = { presenter.confirmCancelBooking(id) },
                ),
                ClassTagProvider.tagOf(DecisionDialog::class),
            )
            .commit()
    }

    override fun isRatingEnabled(): Boolean {
        // If there are no arguments or no flag, this returns false.
        return arguments?.getBoolean(ARG_IS_FINISH_TRIP_FLOW) ?: false
    }

    /**
     * The float rating is truncated, so 3.5 becomes 3. `fromUser` is false when the bar is set
     * from code, as in `showSubmittedRating` or `hideRatingRequest`.
     */
    private fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        presenter.onRatingChanged(rating.toInt(), fromUser)
    }

    override fun showBookingActions() {
        ViewVisibility.hide(binding.bookingRatingView)
    }

    override fun showReservationDates(
        startDate: String,
        endDate: String?,
    ) {
        // A start of "Mon 1" with an end of "Tue 2" gives "Mon 1 - Tue 2"; a null end leaves the
        // start alone.
        val dateText = buildString {
            append(startDate)
            if (endDate != null) {
                append(" ")
                append("-")
                append(" ")
                append(endDate)
            }
        }
        binding.dateText.text = dateText
    }

    override fun showRatedFeedback() {
        ViewVisibility.hide(binding.bookingRatingDescription)
    }

    override fun showCompletedState() {
        ViewVisibility.show(binding.bookingRatingView)
    }

    override fun prepareViews() {
        // The back icon depends on the finish-trip flag read from the arguments.
        binding.back.setImageDrawable(ContextCompat.getDrawable(binding.back.context, getBackIconRes()))
        // Each listener ignores clicks that come within a second of its last handled one
        var lastClickTime1 = 0L
        binding.back.setOnClickListener {
            val currentClickTime1 = SystemClock.elapsedRealtime()
            if ((currentClickTime1 - lastClickTime1) > 1000) {
                lastClickTime1 = SystemClock.elapsedRealtime()
                presenter.closeScreen()
            }

        }
        var lastClickTime4 = 0L
        binding.editBooking.setOnClickListener {
            val currentClickTime4 = SystemClock.elapsedRealtime()
            if ((currentClickTime4 - lastClickTime4) > 1000) {
                lastClickTime4 = SystemClock.elapsedRealtime()
                // The edit button reports to `presenter.onRetry`.
                presenter.onRetry()
            }

        }
        var lastClickTime5 = 0L
        binding.cancelButton.setOnClickListener {
            val currentClickTime5 = SystemClock.elapsedRealtime()
            if ((currentClickTime5 - lastClickTime5) > 1000) {
                lastClickTime5 = SystemClock.elapsedRealtime()
                // The cancel button gives the presenter the id from the arguments; the
                // confirmation dialog itself is built in `showBookingId`.
                presenter.setBookingId(getBookingId())
            }

        }
        var lastClickTime6 = 0L
        binding.submitRating.setOnClickListener {
            val currentClickTime6 = SystemClock.elapsedRealtime()
            if ((currentClickTime6 - lastClickTime6) > 1000) {
                lastClickTime6 = SystemClock.elapsedRealtime()
                // The bar's current value is truncated to an int before submission, like in
                // `onRatingChanged`.
                presenter.submitBookingRating(getBookingId(), binding.bookingRatingBar.rating.toInt())
            }

        }

        var lastClickTime7 = 0L
        binding.cancelRating.setOnClickListener {
            val currentClickTime7 = SystemClock.elapsedRealtime()
            if ((currentClickTime7 - lastClickTime7) > 1000) {
                lastClickTime7 = SystemClock.elapsedRealtime()
                presenter.resetBookingView()
            }

        }
        // The bound method reference receives every change, both from the user and from code, and
        // leaves the filtering to the presenter.
        binding.bookingRatingBar.setOnRatingBarChangeListener(::onRatingChanged)
    }

    override fun hideRatingStars() {
        ViewVisibility.hide(binding.bookingRatingText)
    }

    override fun getBookingId(): String {
        // This throws `IllegalArgumentException` when the arguments or the id are missing;
        // `newInstance` always sets the id.
        return arguments?.getString(ARG_BOOKING_ID)
            ?: throw IllegalArgumentException("The booking id argument must not be null.")
    }

    override fun showReservationFooter() {
        ViewVisibility.show(binding.cancelButton)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The second argument is true only on a fresh start and false when the fragment is
        // recreated from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun showEvvaRen(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun showProgress() {
        // The fragment is passed to the loading sheet, and `hideProgress` passes the same fragment
        // to dismiss it.
        loading.showSheet(this)
    }

    override fun hideProgress() {
        loading.dismissSheet(this)
    }

    override fun close() {
        finishHostActivity()
    }

    override fun showDateLabel(todayYesterday: DayRelation, activeTime: String) {
        // The prefix is the capitalised day word followed by a comma and a space. If
        // `headline_today` resolved to "today" and `activeTime` were "10:00", the label would be
        // "Today, 10:00". For `OTHER`, only the time is shown.
        val datePrefix = when (todayYesterday) {
            DayRelation.TODAY -> capitalizeFirst(getString(R.string.headline_today)) + ", "
            DayRelation.YESTERDAY -> capitalizeFirst(getString(R.string.headline_yesterday)) + ", "
            DayRelation.OTHER -> ""
        }
        // This writes the same view as `showReservationDates`, so whichever runs last is what the
        // user sees.
        binding.dateText.text = "$datePrefix$activeTime"
    }

    override fun showGenericError(error: String) {
        // Dismissing the error dialog asks the presenter to dismiss the screen.
        showUnknownErrorDialog(error) {
            presenter.dismissScreen()
        }
    }

    override fun hideRatingRequest() {
        // Setting the bar to 0 from code also fires `onRatingChanged` with `fromUser` false.
        binding.bookingRatingBar.rating = 0.0f
    }

    override fun showRatingMessage() {
        binding.timeToText.text = "-"
    }

    override fun hideRatingBar() {
        binding.bookingRatingTitle.setText(R.string.rating_title_without_bar)
    }

    override fun hideCancelButton() {
        ViewVisibility.gone(binding.editBooking)
    }

    override fun clearRating() {
        val newTransition = LayoutTransition()
        newTransition.enableTransitionType(LayoutTransition.CHANGING)
        newTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        newTransition.enableTransitionType(LayoutTransition.APPEARING)
        newTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        newTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.contentLayout.layoutTransition = newTransition
    }

    override fun showRatingBar() {
        binding.bookingRatingTitle.setText(R.string.rating_title_with_bar)
    }

    override fun showLoadingSpinner() {
        ViewVisibility.gone(binding.scrollView)
        binding.loadingView.shimmerView.showShimmer(true)
        ViewVisibility.show(binding.loadingView.root)
    }

    private fun formatTotalTime(totalTime: TimeParts): String {
        // A day count is shown only when it is above 0, and hours are shown whenever days or hours
        // are nonzero, so a zero hour count stays between days and minutes. Minutes always appear.
        // For example, 1 day 0 h 5 min gives all three parts, while 0 days 0 h 7 min gives only
        // the minutes.
        val days =
            if (totalTime.days > 0) getString(R.string.total_time_days, totalTime.days.toString()) + " " else ""
        val hours = days +
                if (totalTime.days > 0 || totalTime.hours > 0) getString(R.string.total_time_hours, totalTime.hours.toString()) + " " else ""
        return hours + getString(R.string.total_time_minutes, totalTime.minutes.toString())
    }

    override fun isEnabled(): Boolean {
        // Every call asks the presenter to close the screen before reporting true.
        presenter.closeScreen()
        return true
    }

    override fun showIntendedUse(intendedUse: CustomerType) {
        // Used as an expression, this `when` must cover every `CustomerType`, so adding an enum
        // value breaks compilation until it gets a string here.
        binding.intendedUseText.text = getString(
            when (intendedUse) {
                CustomerType.CORPORATE -> R.string.intended_use_corporate
                CustomerType.PERSONAL -> R.string.intended_use_personal
            },
        )
        ViewVisibility.show(binding.intendedUseData)
    }

    override fun clearDetails() {
        ViewVisibility.hide(binding.ratingViewControls)
    }

    override fun showOrigin(origin: String) {
        binding.originText.text = origin
        ViewVisibility.show(binding.originData)
    }

    // A result code of 222 from the edit screen is passed on to the host activity as 111
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == 222) {
                activity?.setResult(111)
                // Any other result code, including a cancelled edit, leaves the activity result
                // and the shown booking unchanged.
                presenter.refreshBooking()
            }
        }

    override fun showPhysicalKeys(requestPhysicalKeys: Boolean) {
        // Whether or not keys were requested, the keys row is made visible; only the text differs.
        if (requestPhysicalKeys) {
            binding.keysText.text = getString(R.string.physical_keys_requested)
        } else {
            binding.keysText.text = getString(R.string.physical_keys_not_requested)
        }
        ViewVisibility.show(binding.keysData)
    }

    override fun showEndTime(timeTo: String) {
        binding.timeToText.text = timeTo
    }
    override fun loadBookingById(bookingId: String?) {
        // Nothing is launched when the fragment has no context or `createIntent` returns null. The
        // id is passed under the same key that `getBookingId` reads.
        context?.let { ctx ->
            val intent = createIntent(ctx, EditBookingActivity::class.java)
            if (intent != null) {
                intent.putExtra(ARG_BOOKING_ID, bookingId)
                resultLauncher.launch(intent)
            }
        }
    }

    override fun showCancelButton() {
        ViewVisibility.show(binding.editBooking)
    }

    override fun showRatingSuccess() {
        ViewVisibility.show(binding.ratingViewControls)
    }


    override fun showCancelResult(result: Int) {
        // The result is set before `finish` so that the host activity delivers it to its caller; a
        // detached fragment does nothing.
        activity?.let {
            it.setResult(result)
            it.finish()
        }
    }

    override fun showRouteMap(mapUrl: String) {
        // The corner radius is truncated from the dimension to whole pixels, and only the top
        // corners are rounded.
        val radius = resources.getDimension(R.dimen.map_corner_radius).toInt()
        binding.mapPicture.loadImageWithRadius(mapUrl, placeholder = R.drawable.map_placeholder, roundedCornersRadius = radius, roundedCornerRadiusBottom = false)
    }

    private fun getBackIconRes(): Int = if (isRatingEnabled()) R.drawable.ic_back_finish_trip else R.drawable.ic_back

    companion object Factory {
        /**
         * These keys are private, so the arguments can only be set through `newInstance`.
         */
        private const val ARG_BOOKING_ID = "extra:bookingId"
        private const val ARG_IS_FINISH_TRIP_FLOW = "extra:isFinishTripFlow"

        fun newInstance(
            bookingId: String,
            isFinishTripFlow: Boolean,
        ): BookingDetailFragment {
            // The arguments are attached to the fragment, so they remain available when the system
            // recreates it.
            return BookingDetailFragment().args(
                ARG_BOOKING_ID to bookingId,
                ARG_IS_FINISH_TRIP_FLOW to isFinishTripFlow,
            )
        }
    }
}
