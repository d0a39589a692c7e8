package textfield

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The design system's text field: an outlined field with a hint and icons. For a search, the
 * trailing icon shows once something is typed and clears the field.
 */
@Composable
fun TextFieldComponent(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    singleLine: Boolean = false,
    onClearSearch: () -> Unit = {},
    isSearch: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(hint) },
        leadingIcon = leadingIcon?.let { icon -> { Icon(icon, contentDescription = null) } },
        trailingIcon = trailingIcon?.takeIf { !isSearch || value.isNotEmpty() }?.let { icon ->
            { IconButton(onClick = onClearSearch) { Icon(icon, contentDescription = null) } }
        },
        singleLine = singleLine,
    )
}
