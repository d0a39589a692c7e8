/*
 * Defines a closed set of text styles, each turning the design-system font tokens from
 * ThemeProvider into a typeface, a font size and a line-height scale. Each subclass picks a font
 * family (primary for headings, secondary for body and link styles), a weight token and a size
 * token, then calls resolveTypeface. All values are computed when the instance is constructed, so
 * ThemeProvider.designSystem must be ready before any style is created, and a bad font
 * configuration throws right then. Only the three link styles report enabled as true.
 */
package ui.theme

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import design.FontWeightMaps
import provider.ThemeProvider

/**
 * Typographic styles.
 */
sealed class TypeStyle {

    /**
     * Defaults to false; Links, LinksLarge and LinksSmall are the only subclasses that override it
     * to true.
     */
    open val enabled: Boolean = false

    abstract val typeface: Typeface
    abstract val fontSize: Float
    /**
     * Every heading style sets 1.1f here, and every body and link style sets 1.2f.
     */
    abstract val lineHeightScale: Float

    /**
     * Resolves [Typeface] from the defined [fontWeight].
     */
    protected fun resolveTypeface(primitives : Map<Int, Typeface>?, defaultValue: Map<Int, Int>, fontWeight: Int, context: Context): Typeface {
        // A non-null primitives map is used as is, with no fallback to defaultValue even if it
        // lacks the requested weight. Otherwise every resource id in defaultValue is loaded
        // through ResourcesCompat.getFont, not just the requested one, and the !! throws
        // NullPointerException if any font fails to load. Example: primitives null, defaultValue
        // {400 to idA, 700 to idB}, fontWeight 700 loads both fonts and returns the one for idB.
        val map = primitives ?: defaultValue.mapValues { (_, fontId) ->
            ResourcesCompat.getFont(context, fontId)!!
        }

        // An absent weight key makes requireNotNull throw IllegalArgumentException with this
        // message, which aborts construction of the calling style.
        return requireNotNull(
            map[fontWeight]
        ) { "No font associated to the weight $fontWeight, verify the design system configuration and make sure you have a font file associated to the weight you have set." }
    }

    /**
     * As a data class, equality and hashCode depend only on context, so two H1 instances with the
     * same context compare equal even if they were built under different design-system tokens.
     */
    data class H1(private val context: Context) : TypeStyle() {
        /**
         * Declared before typeface because property initializers run in declaration order and
         * typeface reads tokens.
         */
        private val tokens = ThemeProvider.designSystem.font

        /**
         * Runs during construction; primary family with the bold weight token, falling back to
         * FontWeightMaps.primaryMap.
         */
        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        /**
         * The value is captured once here; later changes to ThemeProvider do not reach an existing
         * instance.
         */
        override val fontSize = tokens.fontSize.h1.toFloat()
        override val lineHeightScale = 1.1f
    }

    data class H2(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.h2.toFloat()
        override val lineHeightScale = 1.1f
    }

    data class H3(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.h3.toFloat()
        override val lineHeightScale = 1.1f
    }

    data class H4(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        /**
         * H4 takes the large size token, the same one BodyLarge uses, rather than a dedicated
         * heading size.
         */
        override val fontSize = tokens.fontSize.large.toFloat()
        override val lineHeightScale = 1.1f
    }

    data class H5(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.h5.toFloat()
        override val lineHeightScale = 1.1f
    }

    data class H6(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.primary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.primaryMap,
            context = context
        )

        /**
         * H6 takes the medium size token, the same one Body uses, so the two differ only in
         * family, weight and line-height scale.
         */
        override val fontSize = tokens.fontSize.medium.toFloat()
        override val lineHeightScale = 1.1f
    }

    /**
     * Body styles switch to the secondary family and FontWeightMaps.secondaryMap, with the regular
     * weight token.
     */
    data class Body(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.medium.toFloat()
        override val lineHeightScale = 1.2f
    }

    data class BodyLarge(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.large.toFloat()
        override val lineHeightScale = 1.2f
    }

    data class BodySmall(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.small.toFloat()
        override val lineHeightScale = 1.2f
    }

    /**
     * The BodyBold variants keep the secondary family but resolve the bold weight token, so the
     * secondary family must supply a bold entry as well as a regular one.
     */
    data class BodyBold(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.medium.toFloat()
        override val lineHeightScale = 1.2f
    }

    data class BodyBoldLarge(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.large.toFloat()
        override val lineHeightScale = 1.2f
    }

    data class BodyBoldSmall(private val context: Context) : TypeStyle() {
        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.bold,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.small.toFloat()
        override val lineHeightScale = 1.2f
    }

    /**
     * Links matches Body in family, weight, size and line-height scale; enabled is the only
     * difference.
     */
    data class Links(
        private val context: Context
    ) : TypeStyle() {

        /**
         * Marks this style as enabled, unlike the body and heading styles, which keep the default
         * false.
         */
        override val enabled = true

        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.medium.toFloat()
        override val lineHeightScale = 1.2f
    }

    /**
     * LinksLarge matches BodyLarge in every resolved value apart from enabled.
     */
    data class LinksLarge(
        private val context: Context
    ) : TypeStyle() {

        override val enabled = true

        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        override val fontSize = tokens.fontSize.large.toFloat()
        override val lineHeightScale = 1.2f
    }

    /**
     * LinksSmall matches BodySmall in every resolved value apart from enabled.
     */
    data class LinksSmall(
        private val context: Context
    ) : TypeStyle() {

        override val enabled = true

        private val tokens = ThemeProvider.designSystem.font

        override val typeface = resolveTypeface(
            primitives = tokens.fontFamily.secondary,
            fontWeight = tokens.fontWeight.regular,
            defaultValue = FontWeightMaps.secondaryMap,
            context = context
        )

        /**
         * Uses the small size token, the same one BodySmall and BodyBoldSmall use.
         */
        override val fontSize = tokens.fontSize.small.toFloat()
        override val lineHeightScale = 1.2f
    }
}
