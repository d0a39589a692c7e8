// Stand-in for the phone's camera app, which these machines lack: the screen that answers an image capture
// (MediaStore.ACTION_IMAGE_CAPTURE), as the app's parking photo, damage report and document pictures ask it. Like a
// camera app it takes the picture (here a small plain grey JPEG), writes it where the intent's EXTRA_OUTPUT asks
// (the asking app's content uri, through its content provider) and closes with RESULT_OK.
package standin.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

class CameraApp : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        contentResolver.openOutputStream(output)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /** The size of the pictures it takes. */
        const val WIDTH = 640
        const val HEIGHT = 480
    }
}
