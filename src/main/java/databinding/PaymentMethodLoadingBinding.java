/*
 * Wraps a loading placeholder: a LinearLayout root holding one required child, which
 * CardLoadingBinding wraps in turn. bind checks that the child exists and binds it, or throws a
 * NullPointerException naming the id.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout payment_method_loading.xml.
 */
public final class PaymentMethodLoadingBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final CardLoadingBinding cardLoading;

	private PaymentMethodLoadingBinding(@NonNull final LinearLayout root, @NonNull final CardLoadingBinding cardLoading)
	{
		this.root = root;
		this.cardLoading = cardLoading;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static PaymentMethodLoadingBinding bind(@NonNull final View view)
	{
		// findChildViewById looks only among the root's descendants, so an id set on the root
		// itself does not count as found.
		final View cardLoading = ViewBindings.findChildViewById(view, R.id.card_loading);
		if (cardLoading == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.card_loading)));
		// The cast throws ClassCastException if the given root is not a LinearLayout.
		return new PaymentMethodLoadingBinding((LinearLayout) view, CardLoadingBinding.bind(cardLoading));
	}

	@NonNull
	public static PaymentMethodLoadingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		final View rootView = inflater.inflate(R.layout.payment_method_loading, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
