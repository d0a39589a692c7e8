package cydaza.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.signin.R
import androidx.compose.ui.res.stringResource
import ui.buttons.FilledButton
import ui.buttons.SecondaryButton

/**
 * The single sign-on button of the sign-in chooser, filled or outlined. The SSO authorization flow
 * (app/sso3) is not in the build yet: until it is joined here, the button does nothing.
 */
@Composable
fun CydaZaButton(modifier: Modifier = Modifier, withFill: Boolean = false, onClick: () -> Unit = {}) {
    val text = stringResource(R.string.sign_in_sso)
    if (withFill) {
        FilledButton(text = text, modifier = modifier, maxLines = 2, onClick = onClick)
    } else {
        SecondaryButton(text = text, modifier = modifier, maxLines = 2, onClick = onClick)
    }
}
