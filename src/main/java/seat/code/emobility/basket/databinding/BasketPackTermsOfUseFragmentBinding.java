/*
 * Binds basket_pack_terms_of_use_fragment. bind finds two TextViews beneath the root and wraps
 * them with it, throwing NullPointerException if either is absent.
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
 * View binding for basket_pack_terms_of_use_fragment.xml.
 */
public final class BasketPackTermsOfUseFragmentBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView pricesExplainedText;
	@NonNull
	public final TextView privacyNoticeText;

	/**
	 * Private, so instances come only from bind, after every view has been found.
	 */
	private BasketPackTermsOfUseFragmentBinding(@NonNull final LinearLayout rootView, @NonNull final TextView pricesExplainedText, @NonNull final TextView privacyNoticeText)
	{
		this.rootView = rootView;
		this.pricesExplainedText = pricesExplainedText;
		this.privacyNoticeText = privacyNoticeText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketPackTermsOfUseFragmentBinding bind(@NonNull final View rootView)
	{
		final TextView pricesExplainedText = ViewBindings.findChildViewById(rootView, R.id.pricesExplainedText);
		final TextView privacyNoticeText = ViewBindings.findChildViewById(rootView, R.id.privacyNoticeText);
		// Both lookups run before this check. The message names the layout, not the missing id.
		if (pricesExplainedText == null || privacyNoticeText == null)
			throw new NullPointerException("Missing required view in basket_pack_terms_of_use_fragment");
		// rootView must be a LinearLayout, or the cast throws ClassCastException before any
		// binding exists.
		return new BasketPackTermsOfUseFragmentBinding((LinearLayout) rootView, pricesExplainedText, privacyNoticeText);
	}
}
