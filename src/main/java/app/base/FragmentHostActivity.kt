/*
 * An activity base that hosts one fragment from createFragment in android.R.id.content on first
 * creation and handles back presses. When fragments are present, the FeatureFlags fragments decide
 * whether the activity skips its own handling. Otherwise the activity navigates up through a
 * rebuilt parent task stack, or finishes when no parent activity is declared. With no fragments at
 * all, it finishes.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import app.extensions.addFragment
import app.extensions.onBackPressed
import app.settings.FeatureFlags

abstract class FragmentHostActivity : AppCompatActivity() {

    private val countFragments: Int
        get() = supportFragmentManager.fragments.size

    private val hasFragments: Boolean
        get() = countFragments > 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on restore, because the fragment manager brings back the fragments it already
        // held.
        if (savedInstanceState == null) supportFragmentManager.addFragment(android.R.id.content, createFragment())

        onBackPressed {
            if (hasFragments) {
                val applicationFragments = supportFragmentManager.fragments
                // Every matching fragment is asked; the answer of the last one decides.
                var shouldHandleOwnOnBackPressed = false
                for (fragment in applicationFragments) {
                    if (fragment is FeatureFlags) {
                        shouldHandleOwnOnBackPressed = fragment.isEnabled()
                    }
                }

                // When the deciding flag is true, this handler takes no action at all.
                if (!shouldHandleOwnOnBackPressed) {
                    val parentIntent = NavUtils.getParentActivityIntent(this)

                    if (parentIntent == null) {
                        finish()
                    } else {
                        // Starts the parent with its declared ancestors as a new back stack; this
                        // activity is not finished here.
                        TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(parentIntent)
                            .startActivities()
                    }
                }
            } else {
                finish()
            }
        }
    }

    abstract fun createFragment(): Fragment
}
