package extensions

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/**
 * Reads the attributes of [styleable] from [attrs] in [block] and recycles the typed array after.
 */
fun withAttributes(context: Context, attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
    val attributes = context.obtainStyledAttributes(attrs, styleable)
    try {
        block(attributes)
    } finally {
        attributes.recycle()
    }
}
