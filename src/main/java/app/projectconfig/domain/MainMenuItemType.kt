/*
 * Known main-menu item kinds, each tied to the raw type string that
 * RemoteProjectConfigurationMainMenuItem.getMenuItemType compares by exact equality.
 */
package app.projectconfig.domain

enum class MainMenuItemType(val type: String) {
    PROMOTIONS("promotions"),
    FAQS("faqs"),
    CUSTOM_LINK("custom-link"),
    ABOUT_US("about-us"),
    TERMS_AND_CONDITIONS("terms-and-conditions"),
    PRIVACY_POLICY("privacy-policy"),
    LEGAL_NOTICE("legal-notice")
}
