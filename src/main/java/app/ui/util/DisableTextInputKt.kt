package app.ui.util

import android.widget.EditText

/** Keeps the field from taking typed text or the keyboard; it still takes clicks. */
fun EditText.disableTextInput() {
    keyListener = null
    isFocusable = false
    isCursorVisible = false
}
