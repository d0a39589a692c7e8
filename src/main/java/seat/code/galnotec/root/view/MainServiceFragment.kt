/*
 * Builds the main service screen: a menu button, a service selector label, and two child fragments
 * (the menu composer and an in-app review screen) added in loadData. The presenter comes from DI
 * and is attached in initViews. It then drives this view through the MainServiceComposerView
 * callbacks: menu button visibility, the selector's text, visibility and icon, opening and
 * dismissing the selector sheet, and running deep-link commands. Button clicks and the menu
 * fragment's callback go back to the presenter, so the view holds no screen state beyond the click
 * timestamps.
 */
package seat.code.galnotec.root.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.base.BaseLazyFragment
import app.di8.AppDi
import app.error2.ExceptionReporter
import app.inappreview.InAppReviewFragment
import app.extensions.addFragment
import extensions.tagOf
import extensions.hide
import extensions.show
import deeplink.DeepLinkRequest
import di.core.coreModule
import logging.Logger
import mainservice.ContainerIds
import mainservice.DrawableIds
import mainservice.LayoutIds
import mainservice.databinding.MainServiceBinding
import org.kodein.di.instance
import mainservice.presentation.MainServiceComposerPresenter
import serviceselector.ServiceSelectorFragment
import ui.main.MainComposerFragment

class MainServiceFragment :
  BaseLazyFragment<MainServiceBinding>(contentLayoutId = LayoutIds.mainService),
  MainServiceComposerPresenter.MainServiceComposerView {

	/**
	 * Injected navigation function that takes a context and a command building a DeepLinkRequest
	 * from a string.
	 */
	private val navigate by coreModule.instance<(Context?, (String) -> DeepLinkRequest) -> Unit>()

  private val presenter by AppDi.appDi.instance<MainServiceComposerPresenter>()

  override fun loadData() {
    addMenuFragment()
    addServiceFragment()
  }

  /**
   * Forwards the presenter's command with the current context, which is null once the fragment is
   * detached.
   */
  override fun runCommand(command: (String) -> DeepLinkRequest) {
    navigate(
      context,
      command
    )
  }

  /**
   * Unavailable state: shows the chevron at the end of the label and keeps the selector enabled
   * for taps.
   */
  override fun showServiceUnavailable() { changeDrawableIcon(dashed = true, resId = DrawableIds.chevron); binding.serviceSelector.visibility = View.VISIBLE }

  override fun initViews(savedInstanceState: Bundle?) {
    // firstTime is true only on a fresh start, not when restoring from saved state.
    presenter.attach(
      view = this,
      firstTime = savedInstanceState == null
    )
  }
  override fun prepareViews() {
    // Each button ignores repeated clicks within one second
    var lastMenuClickTime: Long = 0
    binding.menuButton.setOnClickListener {
      // Example: a click at 5000 ms stores 5000; one at 5800 is dropped (800 is not over 1000),
      // and one at 6001 passes. Each listener captures its own local timestamp, so the two buttons
      // are timed separately.
      if (SystemClock.elapsedRealtime() - lastMenuClickTime > 1000) {
        lastMenuClickTime = SystemClock.elapsedRealtime()
        presenter.onHamburgerMenuClicked()
      }
    }
    var lastSelectorClickTime: Long = 0
    binding.serviceSelector.setOnClickListener {
      if (SystemClock.elapsedRealtime() - lastSelectorClickTime > 1000) {
        lastSelectorClickTime = SystemClock.elapsedRealtime()
        presenter.onServiceSelected()
      }
    }
  }
  /**
   * Details state: clears the end icon and disables the selector.
   */
  override fun showServiceDetails() { changeDrawableIcon(dashed = false, resId = null); binding.serviceSelector.visibility = View.VISIBLE }
  override fun hideServiceSelectorSheet() {
    // The isAdded guard avoids touching childFragmentManager after detach, when it throws
    // IllegalStateException.
    if (isAdded) {
        (childFragmentManager.findFragmentByTag(tagOf(ServiceSelectorFragment::class)) as? ServiceSelectorFragment)
        ?.dismiss()
    }
  }

  /**
   * Showing the sheet can throw, for example after the state is saved. The error is logged and
   * reported instead of crashing the screen.
   */
  override fun openServiceSelector() {
    try {
        ServiceSelectorFragment.newInstance().show(
            childFragmentManager,
            ServiceSelectorFragment::class.java.simpleName
        )
    } catch (e: Throwable) {
        Logger.error(throwable = e)
        ExceptionReporter.getInstance().report(throwable = e)
    }
  }

  override fun hideSelectedService() { binding.serviceSelector.visibility = View.GONE }

  override fun showSelectedServiceName(serviceName: String) { binding.serviceSelector.text = serviceName }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainServiceBinding {
    return MainServiceBinding.inflate(inflater, container, false)
  }

  override fun hideMenuButton() { binding.menuButton.hide() }

  override fun showMenuButton() { binding.menuButton.show() }

  /**
   * The menu fragment's open-menu callback calls the same presenter method as the menu button, but
   * without the one-second click guard.
   */
  private fun addMenuFragment() {
    if (isAdded) {
      childFragmentManager.addFragment(
        containerId = ContainerIds.menu,
        fragment = MainComposerFragment.newInstance(
          onOpenMenuClicked = { presenter.onHamburgerMenuClicked() }
        )
      )
    }
  }

  private fun addServiceFragment() {
    if (isAdded) {
      childFragmentManager.addFragment(containerId = ContainerIds.service, fragment = InAppReviewFragment.newInstance())
    }
  }

  /**
   * Sets only the relative end drawable, so it sits on the left in right-to-left layouts; a null
   * resId removes it. The dashed flag becomes the selector's enabled state.
   */
  private fun changeDrawableIcon(dashed: Boolean, resId: Int?) {
    binding.serviceSelector.setCompoundDrawablesRelativeWithIntrinsicBounds(
      null,
      null,
      resId?.let {
        ResourcesCompat.getDrawable(resources, it, null)
      },
      null
    )
    binding.serviceSelector.isEnabled = dashed
  }

  companion object Factory {

    fun create() = MainServiceFragment()
  }
}
