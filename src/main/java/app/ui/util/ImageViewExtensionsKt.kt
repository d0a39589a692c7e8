package app.ui.util

import com.bumptech.glide.load.engine.DiskCacheStrategy as a_2
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.transform.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as A_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as l_2
import java.io.File
import com.bumptech.glide.load.MultiTransformation as f_2

/**
 * A null roundedCornersRadius applies no transformation; otherwise true picks A_2 and false picks
 * RoundedCornersTransformation, each combined with l_2.
 */
fun ImageView.loadImageWithRadius(
    url: String,
    @DrawableRes placeholder: Int,
    roundedCornersRadius: Int?,
    roundedCornerRadiusBottom: Boolean
) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .also { request ->
            roundedCornersRadius?.let {
                request.transform(
                    if (roundedCornerRadiusBottom) {
                        f_2(l_2(), A_2(it))
                    } else {
                        f_2(l_2(), RoundedCornersTransformation(it))
                    }
                )
            }
        }
        .into(this)
}

/**
 * With skipMemoryCache, each load decodes the file again instead of reusing an in-memory bitmap
 * from an earlier load of the same File.
 */
fun ImageView.loadFileImage(file: File, roundedCornersRadius: Int?) {
    Glide.with(context)
        .load(file)
        .diskCacheStrategy(a_2.NONE)
        .skipMemoryCache(true)
        .also { request ->
            roundedCornersRadius?.let {
                request.transform(f_2(l_2(), A_2(it)))
            }
        }
        .into(this)
}

fun ImageView.loadImage(url: String, roundedCornersRadius: Int? = null) {
    Glide.with(context)
        .load(url)
        .also { request ->
            roundedCornersRadius?.let {
                request.transform(f_2(l_2(), A_2(it)))
            }
        }
        .into(this)
}
