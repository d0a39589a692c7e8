package torretix.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.imagepicker4.ImageTransform
import app.imagepicker4.ImageScaleMode
import app.ui.util.loadFileImage
import app.resources.R
import databinding.DamageReportItemBinding
import extensions.gone
import extensions.visible
import java.io.File
import result.Result2

/**
 * View in charge of managing the visual behavior of a file item.
 */
class TorreTixItem(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  /**
   * Minimum gap in milliseconds between two accepted taps on the remove button.
   */
  private companion object {
    const val CLICK_THRESHOLD = 1000L
  }

  private val binding = DamageReportItemBinding.inflate(LayoutInflater.from(context), this, true)
  private var file: File? = null

  fun bind(file: File, onRemove: () -> Unit) {
    /**
     * Associates the file with the view
     */
    this.file = file
    // The dimension comes back as a float and is truncated to whole pixels when the image is
    // loaded.
    val displaySizePixels = resources.getDimension(R.dimen.documentImageSize)
    /**
     * Sets the remove behavior
     */
    binding.itemRemove.visible()
    // This is local to each bind call, so rebinding the view resets the tap window.
    var lastTimeClick = 0L
    binding.itemRemove.setOnClickListener {
      val now = SystemClock.elapsedRealtime()
      // Taps within 1000 ms of the last accepted one are ignored. For example, a second tap 600 ms
      // later does nothing.
      if (now - lastTimeClick > CLICK_THRESHOLD) {
        lastTimeClick = SystemClock.elapsedRealtime()
        onRemove.invoke()
      }
    }
    /**
     * Refreshes the visibilities and loads the image
     */
    binding.documentItemText.gone()
    binding.documentItemIcon.gone()
    binding.documentItemImage.visible()
    binding.documentItemImage.loadFileImage(file, displaySizePixels.toInt())
  }

  /**
   * Returns null if bind was never called or the compression gives no successful result.
   */
  suspend fun getScaledImage(): File? {
    val image = file
    // Receives the scaled image
    val context = context ?: return null
    val safeFile = image ?: return null
    // The output name is the original file name with the SCALED mode appended.
    val compressResult = ImageTransform.transformImage(
      context,
      safeFile,
      "${safeFile.name}${ImageScaleMode.SCALED}"
    )
    // Returns the new file, or null if something is not running well
    return (compressResult as? Result2.Success)?.value
  }
}
