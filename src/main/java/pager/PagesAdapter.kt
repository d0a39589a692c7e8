package pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.R
import app.onboarding.model.OnboardingPage

/** The onboarding's pages in its pager: each page shows its title and text. */
class PagesAdapter(
    private val fragment: Fragment,
    private val pages: List<OnboardingPage>
) : RecyclerView.Adapter<PagesAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.onboarding_page_title)
        val description: TextView = view.findViewById(R.id.onboarding_page_description)
    }

    fun getPage(position: Int): OnboardingPage = pages[position]

    fun count(): Int = pages.size

    /** True when every page may be left out next time, so finishing stores the skip. */
    fun requiredPages(): Boolean = pages.all { it.skipEnabled }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_onboarding_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.title.text = pages[position].title
        holder.description.text = pages[position].description
    }
}
