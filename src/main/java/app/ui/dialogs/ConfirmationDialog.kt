/*
 * Builds the dialog from Compose parts: a Dialog window holds a Card, and inside it a centred
 * Column stacks the icon, title, description and button with equal gaps. Both callbacks pass
 * straight through. The button calls onConfirm, and the window's dismiss request calls onDismiss.
 * Neither closes the dialog by itself, so the caller must stop composing it.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme
import ui.buttons.FilledButton

/**
 * A modal dialog with one action: an optional icon tinted with [color], a title, an optional
 * description and a confirm button in [color]. With [dismissable] false, back press and outside taps
 * do not close it, and only the button calls back.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    description: String?,
    confirmText: String,
    icon: Int?,
    color: Color,
    dismissable: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both the back press and the outside tap follow dismissable, so with dismissable false,
    // neither one reaches onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = dismissable, dismissOnClickOutside = dismissable),
    ) {
        // wrapContentHeight makes the card only as tall as its content, and its shape and surface
        // colour come from the Material theme.
        Card(
            modifier = Modifier.wrapContentHeight(),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            // spacedBy puts its 24dp only between children that are present, so a missing icon or
            // description leaves no empty gap.
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (icon != null) {
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services.
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = color,
                    )
                }
                Text(text = title, style = AppTheme.typography.h4, textAlign = TextAlign.Center)
                if (description != null) {
                    Text(text = description, style = AppTheme.typography.b1, textAlign = TextAlign.Center)
                }
                // maxLines 2 lets a long label wrap onto a second line, and the button's container
                // uses color, the same colour as the icon tint.
                FilledButton(
                    text = confirmText,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    colors = ButtonDefaults.buttonColors(containerColor = color),
                    onClick = onConfirm,
                )
            }
        }
    }
}
