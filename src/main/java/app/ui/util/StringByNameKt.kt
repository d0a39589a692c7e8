package app.ui.util

import android.content.Context
import android.content.res.Resources

/**
 * The string resource named [resName]: [onInvalidId] gives the text where no string has that name,
 * [onNotFound] where its id has no value.
 */
fun Context.getStringByName(resName: String, onInvalidId: () -> String, onNotFound: () -> String): String {
    val id = resources.getIdentifier(resName, "string", packageName)
    if (id == 0) return onInvalidId()
    return try {
        getString(id)
    } catch (e: Resources.NotFoundException) {
        onNotFound()
    }
}
