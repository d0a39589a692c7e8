// Stand-in for the design system's typography (a vendor UI kit that no registry serves): a text
// size per style.
package style

import android.util.TypedValue
import android.widget.TextView

enum class Typography(val sizeSp: Float) {
    BODY(16f)
}

fun TextView.setTypography(typography: Typography) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, typography.sizeSp)
}
