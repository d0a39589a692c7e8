package banner

/**
 * This is a sealed interface to define the styles for banners.
 */
sealed interface BannerType {

    /**
     * This object represents a primary banner.
     */
    object Primary : BannerType

    /**
     * This object represents a secondary banner.
     */
    object Secondary : BannerType

    /**
     * This object represents a tertiary banner.
     */
    object Tertiary : BannerType
}
