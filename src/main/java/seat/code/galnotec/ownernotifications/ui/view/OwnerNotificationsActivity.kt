package seat.code.galnotec.ownernotifications.ui.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import resources.R

/**
 * The vehicle owner's notifications, opened by the `owner-notifications` link from the main menu.
 * The tree holds only the link and the menu item, nothing of what the screen shows: it shows its title.
 */
class OwnerNotificationsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.owner_notifications_title)
        setContentView(TextView(this).apply { setText(R.string.owner_notifications_title) })
    }
}
