/*
 * Shows a screen built entirely in Jetpack Compose by setting a ComposeView, filled from
 * DraleBexComposables.content, as the activity's content.
 */
package seat.code.emobility.signin.chooser.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import signin.chooser.DraleBexComposables

class DraleBexActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(ComposeView(this).apply {
			// The composition is disposed when the activity's view tree lifecycle is destroyed,
			// not when the view is detached.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent(DraleBexComposables.content)
		})
	}
}
