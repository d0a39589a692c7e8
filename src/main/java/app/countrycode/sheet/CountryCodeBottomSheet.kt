/*
 * Shows a bottom sheet where the user picks a country dialing code, either from a default row at
 * the top or from a searchable list, and passes the chosen code to the constructor callback before
 * dismissing itself. The sheet is the view of an injected presenter: it sends every search text
 * change to the presenter, and the presenter pushes back the default entry, the list contents and
 * the visibility of the empty state and the default row. The adapter is created before the
 * recycler view is wired and before the presenter is attached, so codes pushed after attach reach
 * an existing adapter.
 */
package app.countrycode.sheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetFragment
import app.country.CountryCodePresentation
import app.country3.CountryAdapter
import app.countrycode.databinding.BottomSheetCountryCodeBinding
import countrycode.CountryCodesPresenter
import app.di9.AppDi
import app.resources.misc.StyleIds
import extensions.hide
import extensions.show
import auth.legacy.StringUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.kodein.di.instance

class CountryCodeBottomSheet(
    val onCountryCodeSelected: (String) -> Unit
) : BaseBottomSheetFragment<BottomSheetCountryCodeBinding>(), CountryCodesPresenter.CountryCodesView {

    /**
     * Resolved lazily from the app-wide Kodein container on first use; the adapter observer also
     * calls this same instance.
     */
    private val presenter: CountryCodesPresenter by AppDi.di.instance()
    /**
     * Null until setupAdapter runs; the view callbacks use safe calls, so a list pushed earlier is
     * dropped and getCountryCodes reports an empty list.
     */
    private var adapter: CountryAdapter? = null

    override fun getTheme(): Int = StyleIds.firstId

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomSheetCountryCodeBinding =
        BottomSheetCountryCodeBinding.inflate(inflater, container, false)

    override fun onPostViewCreated(savedInstanceState: Bundle?) {
        applyDialogHeight()
        setupAdapter()
        setupRecyclerView()
        setupSearchField()
        // The second argument is true only on a fresh start, not when the fragment is restored
        // from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun prepareViews() {
        with(binding) {
            // A tap on the default row is ignored while its code text is blank, for example before
            // showDefaultCountryCode has filled it in; otherwise the code goes to the callback and
            // the sheet closes.
            defaultCountryCode.root.setOnClickListener {
                defaultCountryCode
                    .code
                    .text
                    .toString()
                    .takeUnless(StringUtils2::isBlank)
                    ?.let {
                        onCountryCodeSelected.invoke(it)
                        dismiss()
                    }
            }
        }
    }

    override fun showDefaultCountryCode(countryCode: CountryCodePresentation) {
        binding.defaultCountryCode.code.text = countryCode.code
        binding.defaultCountryCode.flag.text = countryCode.flag
        binding.defaultCountryCode.countryName.text =
            countryCode.countryName
    }

    /**
     * Ending the load reveals the default row and its separator, and showError hides both again.
     */
    override fun hideProgress() {
        binding.defaultCountryCode.root.show()
        binding.defaultCountryCodeSeparator.show()
    }

    override fun showError() {
        binding.defaultCountryCode.root.hide()
        binding.defaultCountryCodeSeparator.hide()
    }

    override fun showEmptyState() {
        binding.sheetEmpty.show()
    }

    override fun showResults() {
        binding.sheetEmpty.hide()
    }

    override fun showCountryCodes(countryCodes: List<CountryCodePresentation>) {
        adapter?.submitList(countryCodes)
    }

    /**
     * Lets the presenter read back what the adapter currently holds, and gives an empty list when
     * no adapter exists yet.
     */
    override fun getCountryCodes(): List<CountryCodePresentation> =
        adapter?.getCurrentList() ?: emptyList()

    private fun applyDialogHeight() {
        // Nothing is changed unless the dialog is a BottomSheetDialog.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.also {
            val behavior = it.behavior
            behavior.J0(false)
            behavior.V0(true)
            behavior.L0(false)
            behavior.N0(0.85f)
            behavior.setState(6)

            // The root height is set to 85% of the screen height, so a 2000 px screen gives 1700
            // px; if the root has no layout params yet, no height is set.
            val params = binding.root.layoutParams
            params?.height = (resources.displayMetrics.heightPixels * 0.85F).toInt()
        }
    }

    private fun setupAdapter() {
        // Selecting a list row works like tapping the default row: the code goes to the callback
        // and the sheet dismisses.
        adapter = CountryAdapter { countryCode ->
            onCountryCodeSelected.invoke(countryCode)
            dismiss()
        }

        // After either of the two observed kinds of data change, the presenter recomputes whether
        // the empty state should show, so the empty view follows list updates, including those
        // caused by filtering.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun d(positionStart: Int, itemCount: Int) {
                super.d(positionStart, itemCount)
                presenter.updateEmptyState()
            }

            override fun f(positionStart: Int, itemCount: Int) {
                super.f(positionStart, itemCount)
                presenter.updateEmptyState()
            }
        })
    }

    private fun setupRecyclerView() {
        val recycler = binding.sheetRecycler
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        // Turned off so the recycler does not pass its scroll events to the enclosing sheet.
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = adapter
    }

    private fun setupSearchField() {
        val searchEdit = binding.sheetEditSearch
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke, paste or clear is sent to the presenter unchanged, even a null
                // text, and the filtering happens there.
                presenter.onFilterCountryCode(text)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Clearing the field fires onTextChanged, so the presenter filters again with an empty
        // query.
        binding.sheetSearchLayout.setEndIconOnClickListener {
            searchEdit.setText("")
        }
    }

    companion object
}
