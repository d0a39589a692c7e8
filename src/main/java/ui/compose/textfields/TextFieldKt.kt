/*
 * Wraps the Material 3 TextField with a fixed 8dp rounded shape, theme typography, custom colours
 * and its own rules for which icons appear. CoreTextField works out these style values and passes
 * everything else straight through to TextField. Its trailing slot chooses between
 * ErrorTrailingIcon and AnimatedTrailingIcon. textFieldColors supplies the colours, taking most of
 * them from MaterialTheme and the error tones from DesignSystemTheme.
 */
package ui.compose.textfields

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import resources.R.drawable as IconResources
import androidx.compose.material3.MaterialTheme
import app.theme.AppTheme
import app.theme.DesignSystemTheme

/**
 * The maxLines default is worked out from singleLine, so singleLine = false alone gives
 * Int.MAX_VALUE. If no interactionSource is passed, a remembered one is kept for each call site.
 * Label and placeholder always get a Text, even for an empty string.
 */
@Composable
fun CoreTextField(
    value: String,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    supportingText: String? = null,
    isError: Boolean = false,
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTrailingIconClick: () -> Unit = {},
    onValueChange: (String) -> Unit
) {
    val textStyle = AppTheme.typography.body
    val shape = RoundedCornerShape(8.dp)
    // Colours are rebuilt on each composition, so they follow theme changes.
    val colors = textFieldColors()

    TextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        label = {
            Text(
                text = label,
                // Long labels use the smaller style
                style = if (label.length > 20) {
                    // The label must be longer than 20 characters to switch styles: a 21-character
                    // label gets bodySmall, while a 20-character label keeps body.
                    MaterialTheme.typography.bodySmall
                } else {
                    // The short-label style matches textStyle, so a short label and the input text
                    // use the same typography.
                    AppTheme.typography.body
                }
            )
        },
        placeholder = {
            Text(
                text = placeholder,
                style = AppTheme.typography.body
            )
        },
        textStyle = textStyle,
        // The leading icon is shown on single-line fields only
        leadingIcon = leadingIcon?.takeIf { singleLine }?.let {
            {
                // Here it is the leadingIcon drawable id. The icon has a null content description.
                Icon(
                    painter = painterResource(id = it),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
            }
        },
        trailingIcon = {
            when {
                // An error takes priority. The error icon shows even when showTrailingIcon is
                // false, and it has no click handler. Otherwise && binds before ||, so a custom
                // icon is visible whenever showTrailingIcon is true, even on a disabled field.
                // With no custom icon, the default icon appears only for non-blank text on an
                // enabled field: "abc" shows it, and "  " hides it.
                isError -> ErrorTrailingIcon()
                else -> AnimatedTrailingIcon(
                    visible = showTrailingIcon && (trailingIcon != null || value.isNotBlank() && enabled),
                    onClick = onTrailingIconClick,
                    icon = trailingIcon
                )
            }
        },
        supportingText = supportingText?.let {
            {
                // A supporting slot is created only for non-null text, so an empty string still
                // reserves a caption line.
                Text(
                    text = it,
                    style = AppTheme.typography.caption
                )
            }
        },
        isError = isError,
        colors = colors,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        readOnly = readOnly,
        interactionSource = interactionSource,
        modifier = modifier
    )
}

/**
 * When icon is null this falls back to the clear icon. The click only calls onClick, so clearing
 * the value is the caller's job in onTrailingIconClick.
 */
@Composable
private fun AnimatedTrailingIcon(
    visible: Boolean,
    onClick: () -> Unit,
    @DrawableRes icon: Int?
) {
    // Fades the button in and out as visibility changes, instead of removing it at once.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The button is enabled whatever the field's enabled flag is. A visible custom icon on a
        // disabled field still calls onClick.
        IconButton(
            onClick = onClick,
            enabled = true,
            content = {
                Icon(
                    painter = painterResource(
                        id = icon ?: IconResources.ic_baseline_clear
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        )
    }
}


@Composable
private fun ErrorTrailingIcon() = Icon(
    painter = painterResource(id = IconResources.ic_error),
    contentDescription = null,
    modifier = Modifier.size(24.dp)
)

/**
 * Sets colours for the unfocused, error and disabled states, but for the focused state only the
 * text colour. Other focused colours keep the TextFieldDefaults values. Every disabled colour is
 * its unfocused base at alpha 0.38. In error, the leading icon keeps onSurfaceVariant, while the
 * indicator, label, supporting text, trailing icon and cursor use the semantic error colour.
 */
@Composable
private fun textFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
    unfocusedPlaceholderColor = MaterialTheme.colorScheme.outline,
    unfocusedLabelColor = MaterialTheme.colorScheme.outline,
    unfocusedSupportingTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
    unfocusedLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
    unfocusedTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,

    errorIndicatorColor = DesignSystemTheme.colorSemanticScheme.error,
    errorTextColor = MaterialTheme.colorScheme.onSurface,
    errorPlaceholderColor = MaterialTheme.colorScheme.outline,
    errorLabelColor = DesignSystemTheme.colorSemanticScheme.error,
    errorSupportingTextColor = DesignSystemTheme.colorSemanticScheme.error,
    errorLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
    errorTrailingIconColor = DesignSystemTheme.colorSemanticScheme.error,
    errorCursorColor = DesignSystemTheme.colorSemanticScheme.error,

    focusedTextColor = MaterialTheme.colorScheme.onSurface,

    disabledIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
    disabledTextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    disabledPlaceholderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
    disabledLabelColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.38f),
    disabledSupportingTextColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
    disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
    disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
)
