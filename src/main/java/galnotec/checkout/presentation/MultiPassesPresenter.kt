/*
 * Loads the purchased passes when the view attaches and shows them after passFormatter maps them
 * to UI models. It also relays selection events back to the view. On failure it writes a log line
 * and hides loading, and it shows neither passes nor an error. Selection completeness is judged
 * only by comparing counts.
 */
package galnotec.checkout.presentation

import app.payment.ReceiptState
import result.Result2
import result.toResult2
import app.tariff.PassUiMapper
import app.ui.lifecycle.LifecycleOwnerContract
import app.usecase.GetItemsUseCase
import logging.Logger
import presentation.LifecyclePresenter
import ui.model.SelectableOption

class MultiPassesPresenter(
  private val getPurchasedPassesUseCase: GetItemsUseCase,
  private val passFormatter: PassUiMapper
) : LifecyclePresenter<MultiPassesPresenter.MultiPassesView>() {
  interface MultiPassesView : LifecycleOwnerContract {

    fun showSelectionIncomplete()
    fun highlightPasses(selectedPassesIds: List<String>)
    fun showLoading()
    fun hideLoading()
    fun showPasses(passes: List<SelectableOption.PassUiModel>)
    fun showRequirementMet()
    fun close()

  }

  /**
   * Runs on every attach, not only the first, so the passes are fetched again each time.
   */
  override fun onViewAttached(firstTime: Boolean) {
    perform {
      view?.showLoading()
      when (val result = loadPurchasedPasses()) {
        is Result2.Success -> {
          val passes = result.value
          view?.hideLoading()
          view?.showPasses(passFormatter.mapPasses(passes))
        }
        is Result2.Failure -> {
          val error: ReceiptState = result.error
          Logger.error("Error getting passes")
          view?.hideLoading()
        }
      }
    }

  }

  private suspend fun loadPurchasedPasses() = await {
    this.getPurchasedPassesUseCase().toResult2()
  }

  fun onCloseClicked() {
    view?.close()
  }

  /**
   * The ids are forwarded unchanged, and no check against the loaded passes is made.
   */
  fun onPassesSelected(selectedPassesIds: List<String>) {
    view?.highlightPasses(selectedPassesIds)
  }

  /**
   * Only exact equality counts: with 3 required, 2 or 4 selected give showSelectionIncomplete, and
   * 3 gives showRequirementMet.
   */
  fun onSelectionChanged(selectedPassesAmount: Int, requiredPassesAmount: Int) {
    if (selectedPassesAmount == requiredPassesAmount) {
      view?.showRequirementMet()
    } else {
      view?.showSelectionIncomplete()
    }

  }

}
