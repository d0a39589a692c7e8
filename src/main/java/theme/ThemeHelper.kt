package theme

import app.theme.BaseThemeColors
import app.theme.DesignSystemSemanticColors

/**
 * The app's theme colours, set once by the Application: the semantic set and the Material roles.
 */
object ThemeHelper {
    var semanticColors: DesignSystemSemanticColors? = null
        private set

    var baseColors: BaseThemeColors? = null
        private set

    fun setColors(semanticColors: DesignSystemSemanticColors, baseColors: BaseThemeColors) {
        this.semanticColors = semanticColors
        this.baseColors = baseColors
    }
}
