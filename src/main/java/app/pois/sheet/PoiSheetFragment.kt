/*
 * Shows one POI in a bottom sheet and acts as the view that PoiSheetPresenter drives. The
 * presenter pushes content and sheet state through the PoiSheetView overrides, and user actions go
 * back to it through debounced click listeners and the sheet callback. Sheet movement is reported
 * to the host through the callback set in Factory.create. The sheet is hidden before the presenter
 * attaches, and the dragging flag tells a user swipe-to-hide apart from a hide requested in code.
 */
package app.pois.sheet

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.base.BaseBindingFragment
import app.di.modules.CoreDiModule
import app.error2.ExceptionReporter
import logging.Logger as Logger2
import app.mobility.Poi
import app.pois.sheet.PoiSheetBinding as InfoCardBinding
import app.ui.util.checkFragment
import app.ui.util.loadImage
import extensions.hide
import extensions.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import deeplink.DeepLinkRequest
import org.kodein.di.instance
import poi.presentation.PoiSheetPresenter
import pois.resources.CardDrawableIds
import pois.resources.CardLayoutIds

class PoiSheetFragment : BaseBindingFragment<InfoCardBinding>(CardLayoutIds.poiSheet),
    PoiSheetPresenter.PoiSheetView {

    /**
     * Set only by create; a fragment built directly keeps it null and height reports are dropped.
     */
    private var onHeightChange: ((Int, Int) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InfoCardBinding =
        InfoCardBinding.inflate(inflater, container, false)

    // Set while the user drags the sheet, so that hiding it by gesture closes the presenter
    private var dragging = false

    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by CoreDiModule.module.instance()
    /**
     * Lazy because binding.contentLayout exists only after views are created; prepareViews is its
     * first use.
     */
    private val bottomSheet: BottomSheetBehavior<ConstraintLayout> by lazy { BottomSheetBehavior.from(binding.contentLayout) }

    private val presenter: PoiSheetPresenter by CoreDiModule.module.instance()

    override fun prepareViews() {
        binding.button.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp. A click within 1000 ms of the last accepted
            // one is ignored and does not reset it: clicks at 5000, 5800 and 6001 ms accept the
            // first and the third.
            private var mLastClickTime = 0L

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                    mLastClickTime = SystemClock.elapsedRealtime()
                    presenter.onLinkPressed()
                }
            }
        })
        binding.additionalDetailsClickable.setOnClickListener(object : View.OnClickListener {
            private var mLastClickTime = 0L

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                    mLastClickTime = SystemClock.elapsedRealtime()
                    // Sends the visibility from before the toggle, so true means the details are
                    // currently open.
                    presenter.onVisibilityChanged(binding.additionalDetails.visibility == View.VISIBLE)
                }
            }
        })
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                reportHeight()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Tells the host the sheet now takes no height.
                        onHeightChange?.invoke(0, 0)

                        // A hide from hidePoi with no drag in progress skips onClose. COLLAPSED
                        // and SETTLING fall to the else branch and leave dragging set, so after a
                        // drag that ends collapsed, a later hidePoi also closes the presenter.
                        if (dragging) {
                            dragging = false
                            presenter.onClose()
                        }
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        dragging = true
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        dragging = false
                    }
                    else -> {
                        this@PoiSheetFragment.checkFragment()
                    }
                }
            }
        })
    }

    private fun reportHeight() {
        try {
            // Example: a measured height of 600 with top at 150 reports 450.
            val height = binding.contentLayout.measuredHeight - binding.contentLayout.top
            onHeightChange?.invoke(height, 0)
        } catch (t: Throwable) {
            Logger2.d(t)
            ExceptionReporter.getInstance().report(t)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Hiding here runs while dragging is false, so the hidden state it causes does not close
        // the presenter.
        hideOnStart()

        // True only on a fresh start with no saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun executeCommand(command: (String) -> DeepLinkRequest) {
        navigate(context, command)
    }

    override fun showPoi(poi: Poi) {
        binding.footerSubtitle.text = poi.name
        binding.footerText.text = poi.address

        // Despite its name, this is true when there is no detail text, and that hides both detail
        // views; the else-if test always holds when reached.
        val showMoreDetails = poi.moreDetails.isNullOrBlank()
        if (showMoreDetails) {
            binding.additionalDetails.hide()
            binding.additionalDetailsClickable.hide()
        } else if (showMoreDetails.not()) {
            binding.additionalDetailsClickable.show()
            binding.additionalDetails.show()
            binding.additionalDetails.text = poi.moreDetails
        }

        // The button appears only when url is non-blank, but it shows label.
        if (poi.url.isNullOrBlank()) {
            binding.button.hide()
        } else {
            binding.button.show()
            binding.button.text = poi.label
        }

        binding.picture.loadImage(poi.imageURL, 8)
    }

    override fun clearPoi() {
        // Expands the sheet; it leaves the shown fields unchanged, and reaching STATE_EXPANDED
        // clears dragging.
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hidePoi() {
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Opens the details and sets the collapse indicator; hideSheet does the reverse.
     */
    override fun showSheet() {
        binding.additionalDetails.show()
        val res = ResourcesCompat.getDrawable(resources, CardDrawableIds.collapseIndicator, null)
        binding.additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
    }

    override fun hideSheet() {
        binding.additionalDetails.hide()
        val res = ResourcesCompat.getDrawable(resources, CardDrawableIds.expandIndicator, null)
        binding.additionalDetailsClickable.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
    }

    private fun hideOnStart() {
        hidePoi()
    }

    companion object Factory {
        /**
         * apply sets the callback before the fragment is attached, so the first slide can already
         * report.
         */
        fun create(onHeightChange: (Int, Int) -> Unit): PoiSheetFragment =
            PoiSheetFragment().apply { this.onHeightChange = onHeightChange }
    }
}
