package app.theme

import app.R

/** The colours (resource ids) that the identity check's onboarding screens are themed with. */
object ThemeColors {
    val buttonColor = R.color.docs_kyc_button
    val buttonTextColor = R.color.docs_kyc_button_text
    val secondaryButtonTextColor = R.color.docs_kyc_secondary_button_text
    val statusBarColor = R.color.docs_kyc_status_bar
}
