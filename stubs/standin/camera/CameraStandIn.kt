// Stand-in for the phone's camera, which these machines lack. It holds one QR code in front of the
// lens, makes the camera's preview frame of it (the NV21 luminance plane a camera hands the
// scanner: dark modules on a light ground, with a quiet zone) and passes that frame to the
// scanner's own decoder (zxing-android-embedded's Decoder over zxing's MultiFormatReader). The
// capture screen's answer is then what the scanner library returns for a read code
// (CaptureManager.resultIntent), or a cancelled scan when the frame holds no readable code.
package standin.camera

import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.SourceData

object CameraStandIn {

    /** The preview size of the stand-in's camera. */
    const val WIDTH = 640
    const val HEIGHT = 480

    /** The frame of the camera pointed at a QR code holding [text]. */
    fun frameOf(text: String): SourceData {
        val side = HEIGHT * 3 / 4
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val data = ByteArray(WIDTH * HEIGHT * 3 / 2) { 128.toByte() }
        val left = (WIDTH - matrix.width) / 2
        val top = (HEIGHT - matrix.height) / 2
        for (y in 0 until HEIGHT) for (x in 0 until WIDTH) {
            val mx = x - left
            val my = y - top
            val dark = mx in 0 until matrix.width && my in 0 until matrix.height && matrix[mx, my]
            data[y * WIDTH + x] = (if (dark) 20 else 230).toByte()
        }
        return SourceData(data, WIDTH, HEIGHT, ImageFormat.NV21, 0).apply { cropRect = Rect(0, 0, WIDTH, HEIGHT) }
    }

    /**
     * What the capture screen answers when the camera shows [frame]: the decoded code, or a
     * cancelled scan.
     */
    fun capture(frame: SourceData): Pair<Int, Intent?> {
        val reader = MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
        }
        // The decoder answers null when the frame holds no readable code.
        val result = Decoder(reader).decode(frame.createSource()) ?: return Activity.RESULT_CANCELED to null
        return Activity.RESULT_OK to CaptureManager.resultIntent(BarcodeResult(result, frame), null)
    }
}
