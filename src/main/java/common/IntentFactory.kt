package common

import android.content.Context
import android.content.Intent

/**
 * An intent that starts [activityClass], or null without a context.
 */
fun createIntent(context: Context?, activityClass: Class<*>): Intent? =
    context?.let { Intent(it, activityClass) }
