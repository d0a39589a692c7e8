/*
 * Binding for the checkout payment card layout: a content group, an expiration text, a change-card
 * button and an embedded error-retry view. The bind method resolves the four children in order and
 * throws NullPointerException naming the first missing one. The fourth child is wrapped in its own
 * ErrorRetryBinding. The inflate method creates the layout detached and binds it.
 */
package checkout.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout fragment_checkout_payment_card.xml.
 */
public final class FragmentCheckoutPaymentCardBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final LinearLayout contentGroup;
	@NonNull
	public final TextView expirationText;
	@NonNull
	public final Button changeCreditCardButton;
	@NonNull
	public final ErrorRetryBinding errorRetryContainer;

	private FragmentCheckoutPaymentCardBinding(@NonNull final LinearLayout root, @NonNull final LinearLayout contentGroup, @NonNull final TextView expirationText, @NonNull final Button changeCreditCardButton, @NonNull final ErrorRetryBinding errorRetryContainer)
	{
		this.root = root;
		this.contentGroup = contentGroup;
		this.expirationText = expirationText;
		this.changeCreditCardButton = changeCreditCardButton;
		this.errorRetryContainer = errorRetryContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static FragmentCheckoutPaymentCardBinding bind(@NonNull final View view)
	{
		// The position in this array is the index read back below; the error container is index 3.
		final int[] ids = { R.id.content_group, R.id.expiration_text, R.id.change_credit_card_button, R.id.error_retry_container };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			// The first id not found ends the loop with an exception naming that id's resource.
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The root must be a LinearLayout, otherwise this cast throws. The included error view is
		// bound through ErrorRetryBinding.bind, which accepts it without further checks.
		return new FragmentCheckoutPaymentCardBinding((LinearLayout) view, (LinearLayout) views[0], (TextView) views[1], (Button) views[2], ErrorRetryBinding.bind(views[3]));
	}

	@NonNull
	public static FragmentCheckoutPaymentCardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The view is inflated detached and added to parent only when attachToParent is true;
		// parent must then be non-null.
		final View rootView = inflater.inflate(R.layout.fragment_checkout_payment_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
