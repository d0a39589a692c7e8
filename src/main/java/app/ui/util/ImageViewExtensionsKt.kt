/*
 * Loads a URL or a file into an ImageView through Glide, optionally cropping to fill and rounding
 * the corners. The radius is nullable, and null leaves Glide's request untransformed. Otherwise
 * CenterCrop runs first, so the rounding is cut from the already-cropped bitmap. File loads bypass
 * both caches, while URL loads keep Glide's default caching.
 */
package app.ui.util

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.transform.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.File
import com.bumptech.glide.load.MultiTransformation

/**
 * A null roundedCornersRadius applies no transformation; otherwise true picks RoundedCorners and false picks
 * RoundedCornersTransformation, each combined with CenterCrop.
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
                        // RoundedCorners rounds all four corners of the cropped bitmap.
                        MultiTransformation(CenterCrop(), RoundedCorners(it))
                    } else {
                        MultiTransformation(CenterCrop(), RoundedCornersTransformation(it))
                    }
                )
            }
        }
        .into(this)
}

/**
 * No disk or memory caching, so a file rewritten at the same path is read again instead of served
 * stale.
 */
fun ImageView.loadFileImage(file: File, roundedCornersRadius: Int?) {
    Glide.with(context)
        .load(file)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .also { request ->
            roundedCornersRadius?.let {
                request.transform(MultiTransformation(CenterCrop(), RoundedCorners(it)))
            }
        }
        .into(this)
}

/**
 * No placeholder is set, so the view shows nothing until the load finishes.
 */
fun ImageView.loadImage(url: String, roundedCornersRadius: Int? = null) {
    Glide.with(context)
        .load(url)
        .also { request ->
            roundedCornersRadius?.let {
                request.transform(MultiTransformation(CenterCrop(), RoundedCorners(it)))
            }
        }
        .into(this)
}
