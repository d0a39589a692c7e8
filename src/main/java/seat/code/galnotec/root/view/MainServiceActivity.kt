/*
 * Supplies a new MainServiceFragment as this host activity's fragment.
 */
package seat.code.galnotec.root.view

import app.base.FragmentHostActivity

class MainServiceActivity : FragmentHostActivity() {

  override fun createFragment(): MainServiceFragment {
    return MainServiceFragment.create()
  }
}
