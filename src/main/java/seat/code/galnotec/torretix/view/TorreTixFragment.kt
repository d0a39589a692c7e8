/*
 * Runs a damage report screen with a text description and a list of image slots, driven by two
 * presenters attached in initViews. The image presenter calls showImageCount to set the minimum
 * and maximum and to seed empty slots. Tapping a slot stores its tag in pendingDocumentId and
 * opens a picker bottom sheet. The picked file comes back through a fragment result and is bound
 * to the slot with that tag, and the send button is re-evaluated after every change. Sending goes
 * to the report presenter, and the new report id is then handed to the image presenter, which can
 * read the attached files through fetchDamageImages.
 */
package seat.code.galnotec.torretix.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import app.base.BaseBindingFragment
import databinding.FragmentDamageReportBinding
import app.di5.appModule as appDi
import app.dialog.MessageDialogFragment
import app.extensions.isTrue
import app.imagepicker3.ImagePickerBottomSheetFragment
import java.io.File
import app.torretix.model.TorreTixParams
import org.kodein.di.instance
import arrow.core.Either
import arrow.core.right
import resources.R
import torretix.presentation.TorreTixImagePresenter
import torretix.presentation.TorreTixPresenter
import app.ui.util.showUnknownErrorDialog
import app.tags.ClassTagProvider
import app.view.ViewVisibility
import extensions.withArguments
import torretix.view.TorreTixItem

internal class TorreTixFragment : BaseBindingFragment<FragmentDamageReportBinding>(R.layout.fragment_damage_report),
    TorreTixPresenter.View2, TorreTixImagePresenter.TorreTixImageView {

    private val torreTixPresenter: TorreTixPresenter by appDi.instance()
    private val damageImagePresenter: TorreTixImagePresenter by appDi.instance()
    /**
     * Counts slots that hold a file: attachImageFile increments it and removeDocument decrements
     * it, and canSend and updateSendButton compare it with minImages.
     */
    var imageCount = 0
    private var minImages = 0
    private var maxImages = 0
    /**
     * Tag of the slot whose picker is open; the picker result carries only the file, so this is
     * how it finds its slot.
     */
    private var pendingDocumentId: String = ""

    override fun initViews(savedInstanceState: Bundle?) {
        // firstTime is true only on a fresh start, not when state is being restored.
        torreTixPresenter.attach(view = this, firstTime = savedInstanceState == null)
        damageImagePresenter.attach(view = this, firstTime = savedInstanceState == null)
    }

    @SuppressLint("SetTextI18n")
    override fun showLicensePlate(licensePlate: String) {
        binding.licensePlate.text = getString(R.string.license_plate) + " " + licensePlate
    }

    override fun prepareViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener { torreTixPresenter.closeScreen() }
            damageDescription.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s.toString()
                    updateSendButton()
                }
            })

            // Ignores repeated clicks within one second
            var lastClickTime = 0L
            sendReportButton.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    // The title is fixed, and the booking id may be null.
                    torreTixPresenter.onSendTorreTixPressed(
                        vehicleId = getVehicleId(), params = TorreTixParams(
                            title = "Mobile Report",
                            description = damageDescription.text.toString(), bookingId = getBookingId()
                        )
                    )
                }
            }
        }
    }

    override fun showReportCreated(reportId: String) {
        // The report id reaches the image presenter even if the fragment is no longer added.
        damageImagePresenter.onTorreTixCreated(getVehicleId(), reportId)

        val isAlreadyAttached = isAdded
        // childFragmentManager can only be used while the fragment is attached, so the dialog is
        // skipped otherwise.
        if (isAlreadyAttached) {
            val dialogTag = ClassTagProvider.tagOf(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            // Dismissing the dialog closes the screen through the report presenter.
            transaction.add(
                MessageDialogFragment.create(
                    iconTint = R.color.damage_feedback_tint,
                    image = R.drawable.damage_feedback_image,
                    title = getString(R.string.damage_feedback_positive),
                    action = getString(R.string.damage_feedback_cta),
                    isCancelable = true,
                    onDismiss = torreTixPresenter::closeView
                ),
                dialogTag
            )
            transaction.commit()
        }
    }

    private fun getVehicleId(): String {
        // Keys must match those written in newInstance.
        val vehicleId = arguments?.getString("extra:vehicleId")

        return requireNotNull(vehicleId) {
            "The vehicle id argument must not be null."
        }
    }

    private fun getBookingId(): String? {
        return arguments?.getString("extra:bookingId")
    }

    override fun canSend(): Boolean {
        // With minImages 0 this is always true; with minImages 2 and one image it is false.
        return imageCount >= minImages
    }

    private fun getAttachedImages(): Either<Unit, Sequence<TorreTixItem>> {
        val layout = binding.reportImagesLayout
        // Only TorreTixItem children are collected, lazily, and any other child views are skipped.
        val views = layout.children.filterIsInstance<TorreTixItem>()

        // Always Right here.
        return views.right()
    }

    private fun findImageView(documentId: String): TorreTixItem? {
        // Each slot's tag is its document id, set in addImageView; returns null if no slot has
        // that tag.
        return binding.reportImagesLayout.findViewWithTag(documentId)
    }

    override suspend fun fetchDamageImages(): Either<Unit, List<File>> {
        return when (val result = getAttachedImages()) {
            is Either.Right -> {
                // Slots whose getScaledImage returns null are dropped, so empty slots add no
                // files.
                val images = result.value.toList().mapNotNull { it.getScaledImage() }
                images.right()
            }
            is Either.Left -> result
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super so the listener exists before the base class's view setup runs.
        registerFileResultListener()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun removeDocument(documentId: String) {
        // Example with min 1 and max 3: from 3 images with no empty slot, count becomes 2 and 3 is
        // not in 1 until 3, so a slot is added; from 2 with an empty slot, count becomes 1 and 2
        // is in range, so none is added.
        binding.reportImagesLayout.removeView(findImageView(documentId))
        // Removing an image frees a slot, so an empty item is added back, unless one is already
        // shown, before the button is re-evaluated.
        imageCount--
        if (imageCount + 1 !in minImages until maxImages) addImageView()
        updateSendButton()
    }

    override fun showImageCount(minImagesCount: Int, maxImagesCount: Int) {
        minImages = minImagesCount
        maxImages = maxImagesCount
        ensureMinimumImageViews()
    }

    /**
     * Ensures that the minimum number of image views is available.
     */
    private fun ensureMinimumImageViews() {
        // With no minimum, one optional empty slot is still shown; with minImages 2, two slots are
        // added.
        if (minImages == 0) {
            addImageView()
        } else {
            repeat(minImages) { addImageView() }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDamageReportBinding {
        return FragmentDamageReportBinding.inflate(inflater, container, false)
    }

    private fun addImageView() {
        // Does nothing when the fragment has no context.
        context?.let { context ->
            val torreTixItem = TorreTixItem(context).apply {
                // Time plus a generated view id keeps tags distinct; the tag serves as the
                // document id for the picker and for removal.
                tag = System.currentTimeMillis().toString() + "_" + View.generateViewId()
                var lastClickTime = 0L
                setOnClickListener {
                    if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        damageImagePresenter.openImagePicker(tag.toString())
                    }
                }
            }

            binding.reportImagesLayout.addView(torreTixItem)
        }
    }

    private fun registerFileResultListener() {
        // The key must match the one the picker bottom sheet sets its result with.
        setFragmentResultListener("request_key") { key, bundle ->
            if (key == "request_key") {
                // API 33 and up use the typed lookup; older versions cast, which gives null if the
                // value is not a File.
                val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("result_key", File::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("result_key") as? File
                }
                file?.apply {
                    // If the pending slot no longer exists, findImageView returns null and the
                    // file is ignored.
                    attachImageFile(pendingDocumentId, file)
                }
            }
        }
    }

    private fun attachImageFile(documentId: String, file: File) {
        findImageView(documentId)?.let { view ->
            view.bind(file) {
                // The delete action sends this slot's document id to the image presenter.
                damageImagePresenter.onDeleteDocument(documentId)
            }

            var lastClickTime = 0L
            // Replaces the picker listener, so a filled slot no longer opens the picker.
            view.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
            imageCount++

            if (minImages <= imageCount && imageCount < maxImages) {
                // Example with min 2 and max 3: the two seeded slots suffice for the first image;
                // the second image makes count 2, adding a third slot; the third makes count 3, so
                // no slot is added.
                addImageView()
            }

            updateSendButton()
        }
    }

    fun updateSendButton() {
        with(binding) {
            // With no minimum, the button shows once the description has text; isTrue treats a
            // null text as false.
            if (minImages == 0 && damageDescription.text?.isNotEmpty().isTrue()) {
                ViewVisibility.show(sendReportButton)
                return
            }

            // Shown only when 1 ≤ minImages ≤ imageCount, e.g. hidden with minimum 2 and one
            // image; with minImages 0 and an empty description this hides it.
            if (minImages in 1..imageCount) {
                ViewVisibility.show(sendReportButton)
            } else {
                ViewVisibility.hide(sendReportButton)
            }
        }
    }

    override fun openImagePicker(documentId: String) {
        // Must be stored before the sheet opens, as the result listener reads it.
        pendingDocumentId = documentId
        val bottomSheet = ImagePickerBottomSheetFragment.newInstance(true)
        bottomSheet.show(childFragmentManager, ImagePickerBottomSheetFragment::class.java.simpleName)
    }

    override fun showError() {
        showUnknownErrorDialog()
    }

    override fun close() {
        // Finishes the host activity, not only this fragment.
        activity?.finish()
    }

    companion object {
        /**
         * Keys must match those read by getVehicleId and getBookingId.
         */
        fun newInstance(vehicleId: String, bookingId: String?): TorreTixFragment =
            TorreTixFragment().withArguments(
                "extra:vehicleId" to vehicleId,
                "extra:bookingId" to bookingId
            )
    }
}
