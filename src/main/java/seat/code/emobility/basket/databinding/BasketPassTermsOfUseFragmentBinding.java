/*
 * Binds basket_pass_terms_of_use_fragment. Four TextViews are looked up under the root and checked
 * together, and the result keeps them with the root as final fields.
 */
package seat.code.emobility.basket.databinding;

import seat.code.emobility.basket.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for basket_pass_terms_of_use_fragment.xml.
 */
public final class BasketPassTermsOfUseFragmentBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView termsOfUseTitle;
	@NonNull
	public final TextView termsOfUseByService;
	@NonNull
	public final TextView termsOfUseRenewable;
	@NonNull
	public final TextView termsOfUseDeposit;

	/**
	 * Reached only through bind, so its arguments are never null.
	 */
	private BasketPassTermsOfUseFragmentBinding(@NonNull final LinearLayout rootView, @NonNull final TextView termsOfUseTitle, @NonNull final TextView termsOfUseByService, @NonNull final TextView termsOfUseRenewable, @NonNull final TextView termsOfUseDeposit)
	{
		this.rootView = rootView;
		this.termsOfUseTitle = termsOfUseTitle;
		this.termsOfUseByService = termsOfUseByService;
		this.termsOfUseRenewable = termsOfUseRenewable;
		this.termsOfUseDeposit = termsOfUseDeposit;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketPassTermsOfUseFragmentBinding bind(@NonNull final View rootView)
	{
		// Each lookup searches the descendants of rootView. A view with the same id outside this
		// subtree is not found.
		final TextView termsOfUseTitle = ViewBindings.findChildViewById(rootView, R.id.termsOfUseTitle);
		final TextView termsOfUseByService = ViewBindings.findChildViewById(rootView, R.id.termsOfUseByService);
		final TextView termsOfUseRenewable = ViewBindings.findChildViewById(rootView, R.id.termsOfUseRenewable);
		final TextView termsOfUseDeposit = ViewBindings.findChildViewById(rootView, R.id.termsOfUseDeposit);
		// Any null throws NullPointerException naming the layout. Which of the four ids is absent
		// must be found from the layout itself.
		if (termsOfUseTitle == null || termsOfUseByService == null || termsOfUseRenewable == null || termsOfUseDeposit == null)
			throw new NullPointerException("Missing required view in basket_pass_terms_of_use_fragment");
		// The root cast and the typed assignments above throw ClassCastException when a view's
		// class differs from the declared one.
		return new BasketPassTermsOfUseFragmentBinding((LinearLayout) rootView, termsOfUseTitle, termsOfUseByService, termsOfUseRenewable, termsOfUseDeposit);
	}
}
