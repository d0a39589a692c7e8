/*
 * Shows a full-screen prompt that requires an app update and gives the user no way back out of it.
 * `MandatoryAppUpdateScreen` wires the view model to the UI: the update button sends
 * `AppPackageProvider.Default` to `handleEvent`, and the screen collects the view model's effects
 * to react to `OpenStore`. `MandatoryAppUpdateContent` is stateless and only lays out an icon, two
 * texts and the button inside `AppTheme`.
 */
package appupdate2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.buttons.FilledButton as filledButton
import appupdate.AppPackageProvider
import appupdate.MandatoryAppUpdateEffect
import app.res.ids.DrawableIds
import app.res.ids.StringIds
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import appupdate.viewmodel.MandatoryAppUpdateViewModel

@Composable
fun MandatoryAppUpdateScreen(viewModel: MandatoryAppUpdateViewModel) {
    // Captured once here so that `openStore` can reach the package manager and start activities
    // from inside the effect coroutine.
    val context = LocalContext.current

    // Opens the given URL with an ACTION_VIEW intent, but only if some activity resolves it;
    // otherwise the request is silently dropped, with no error or fallback.
    val openStore: (String) -> Unit = { storeUrl ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    // Consumes every back press with an action that does nothing, so the user cannot leave the
    // screen by going back.
    BackHandler(onBack = NoOpAction)

    // Keyed on the value `getEffects()` returns, so collection restarts only if that value differs
    // between recompositions; it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel.getEffects()) {
        viewModel.getEffects().collect { effect ->
            if (effect is MandatoryAppUpdateEffect.OpenStore) {
                openStore(effect.url)
            }
        }
    }

    MandatoryAppUpdateContent(
        onUpdate = { viewModel.handleEvent(AppPackageProvider.Default) }
    )
}

@Composable
private fun MandatoryAppUpdateContent(
    onUpdate: () -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // All three sections use the same weight of 1f, so the column gives none of them more
            // height than the others.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(DrawableIds.ICON),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Fit
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // The MESSAGE string comes first in body style, and the TITLE string sits 24dp
                // below it in the larger headline style.
                Text(
                    text = stringResource(StringIds.MESSAGE),
                    modifier = Modifier.fillMaxWidth(),
                    color = DesignSystemTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(StringIds.TITLE),
                    modifier = Modifier.fillMaxWidth(),
                    color = DesignSystemTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.headlineSmall,
                )
            }

            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // `maxLines = 2` lets a long label wrap onto a second line, and the button is
                // always enabled, so each tap calls `onUpdate`.
                filledButton(
                    text = stringResource(StringIds.BUTTON_LABEL),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    maxLines = 2,
                    enabled = true,
                    onClick = onUpdate
                )
            }
        }
    }
}
