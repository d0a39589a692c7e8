/*
 * Loads country calling codes from one use case into a cache, filters that cache against typed
 * text, and shows a default code from a second use case. onViewAttached loads the list only while
 * the cache is empty and requests the default code only on the first attach. Filtering reads the
 * cache, so it yields nothing until a load has succeeded. A failed list load is only logged, while
 * a failed default load makes the view show an error.
 */
package countrycode

import country.code.CountryCode
import country.code.CountryCodeVariant
import logging.Logger
import model.mapper.toModel
import app.country.CountryCodePresentation
import presentation.LifecyclePresenter
import result.Result2
import app.ui.util.normalizeText
import app.ui.lifecycle.LifecycleOwnerContract
import app.usecase3.ListUseCase as GetCountryCodesUseCase
import app.usecase3.ItemUseCase as GetDefaultCountryCodeUseCase

class CountryCodesPresenter(
    private val getCountryCodesUseCase: GetCountryCodesUseCase,
    private val getDefaultCountryCodeUseCase: GetDefaultCountryCodeUseCase
) : LifecyclePresenter<CountryCodesPresenter.CountryCodesView>() {

    /**
     * Filled only on a successful load and never cleared here, so a failed load is tried again on
     * the next attach.
     */
    private val countryCodes = mutableListOf<CountryCodePresentation>()

    override fun onViewAttached(firstTime: Boolean) {
        perform {
            if (countryCodes.isEmpty()) getCountryCodes()
            // The default code is requested only when firstTime is true.
            if (firstTime) setDefaultCountryCode()
        }
    }

    fun onFilterCountryCode(constraint: CharSequence) {
        perform {
            val filteredCountryCodes = await {
                countryCodes.filter {
                    matchesConstraint(it, constraint.toString())
                }
            }
            view?.showCountryCodes(filteredCountryCodes)
        }
    }

    fun updateEmptyState() {
        // Checks the list the view currently holds, not the cache, so an empty filter result leads
        // to the empty state.
        if (view?.getCountryCodes()?.isEmpty() == true) {
            view?.showEmptyState()
        } else {
            view?.showResults()
        }
    }

    /**
     * The item side uses the precomputed normalized name, while the code is compared against the
     * normalized constraint as stored; for example, "44" matches any code containing "44".
     */
    private fun matchesConstraint(item: CountryCodePresentation, constraint: String): Boolean {
        val normalizedConstraint = constraint.normalizeText()

        val matchesName = item.countryNameNormalized.contains(normalizedConstraint)
        val matchesCallingCode = item.code.contains(normalizedConstraint)

        // The non-short-circuit or evaluates both checks before combining them.
        return matchesName or matchesCallingCode
    }

    private suspend fun getCountryCodes() {
        when (val result = prepareCountryCodes()) {
            is Result2.Success -> {
                // addAll appends, and the empty check in onViewAttached keeps a second load from
                // duplicating entries.
                countryCodes.addAll(result.value)
                view?.showCountryCodes(result.value)
            }
            is Result2.Failure -> Logger.log(result.value.toString())
        }
    }

    /**
     * Sorting by normalized name here keeps both the first display and every filtered subset in
     * that order, because filter preserves order.
     */
    private suspend fun prepareCountryCodes(): Result2<CountryCodeVariant, List<CountryCodePresentation>> {
        return await {
            // A failure is passed on unchanged, and only a success is mapped and sorted.
            when (val result = getCountryCodesUseCase.invoke()) {
                is Result2.Success -> Result2.Success(
                    result.value
                        .map { it.toModel() }
                        .sortedBy { it.countryNameNormalized }
                )
                is Result2.Failure -> result
            }
        }
    }

    private fun setDefaultCountryCode() {
        perform {
            when (val result = getDefaultCountryCode()) {
                is Result2.Success -> {
                    view?.showDefaultCountryCode(result.value.toModel())
                    // Progress is hidden only on success; on failure the view gets showError
                    // instead.
                    view?.hideProgress()
                }
                is Result2.Failure -> view?.showError()
            }
        }
    }

    private suspend fun getDefaultCountryCode(): Result2<CountryCodeVariant, CountryCode> {
        return await {
            getDefaultCountryCodeUseCase.invoke()
        }
    }

    interface CountryCodesView : LifecycleOwnerContract {
        fun getCountryCodes(): List<CountryCodePresentation>
        fun showCountryCodes(countryCodes: List<CountryCodePresentation>)
        fun showDefaultCountryCode(countryCode: CountryCodePresentation)
        fun showEmptyState()
        fun showResults()
        fun hideProgress()
        fun showError()
    }
}
