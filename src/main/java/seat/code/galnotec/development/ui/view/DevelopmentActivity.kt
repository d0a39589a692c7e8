package seat.code.galnotec.development.ui.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import resources.R

/**
 * Developer mode, opened by the `development` link from the main menu's developer item (debug builds).
 * The tree holds only the link and the menu item, nothing of what the screen shows: it shows its title.
 */
class DevelopmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.development_title)
        setContentView(TextView(this).apply { setText(R.string.development_title) })
    }
}
