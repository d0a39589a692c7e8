package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import androidx.core.content.ContextCompat

/** Simple getColor from Context, for callers that import it from this package. */
fun Context.getCompatColor(colorId: Int): Int = ContextCompat.getColor(this, colorId)
