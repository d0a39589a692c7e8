/*
 * View binding with a card brand image and a card number text. The bind method resolves both
 * children by id in a loop and throws NullPointerException naming the first id it cannot find. The
 * inflate method creates the layout detached and binds it.
 */
package checkout.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout fragment_checkout_payment_card.xml.
 */
public final class CreditCardLayoutBinding implements ViewBinding
{
	@NonNull
	private final View root;
	@NonNull
	public final ImageView cardBrandImage;
	@NonNull
	public final TextView cardNumberText;

	private CreditCardLayoutBinding(@NonNull final View root, @NonNull final ImageView cardBrandImage, @NonNull final TextView cardNumberText)
	{
		this.root = root;
		this.cardBrandImage = cardBrandImage;
		this.cardNumberText = cardNumberText;
	}

	@Override
	@NonNull
	public View getRoot()
	{
		return root;
	}

	@NonNull
	public static CreditCardLayoutBinding bind(@NonNull final View view)
	{
		// The order of ids fixes the indices used below: 0 is the brand image and 1 is the number
		// text.
		final int[] ids = { R.id.card_brand_image, R.id.card_number_text };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			// The loop stops at the first missing view, so the message names only that one.
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// The casts follow the ids order above. A view of another type with one of these ids
		// throws ClassCastException.
		return new CreditCardLayoutBinding(view, (ImageView) views[0], (TextView) views[1]);
	}

	@NonNull
	public static CreditCardLayoutBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The view is inflated detached and added only when attachToParent is true; parent must
		// then be non-null.
		final View rootView = inflater.inflate(R.layout.fragment_checkout_payment_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
