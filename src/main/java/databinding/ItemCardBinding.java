/*
 * Binds a card row layout: a LinearLayout root holding an image and two TextViews. bind looks up
 * the three child IDs in array order and fails on the first absent one. inflate creates the tree
 * and hands it to bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout payment_method_item_card.xml.
 */
public final class ItemCardBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final ImageView cardImage;
	@NonNull
	public final TextView numberText;
	@NonNull
	public final TextView expiryText;

	private ItemCardBinding(@NonNull final LinearLayout root, @NonNull final ImageView cardImage, @NonNull final TextView numberText, @NonNull final TextView expiryText)
	{
		this.root = root;
		this.cardImage = cardImage;
		this.numberText = numberText;
		this.expiryText = expiryText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static ItemCardBinding bind(@NonNull final View view)
	{
		// The order here must match the casts at the end: index 0 is cast to ImageView, and
		// indexes 1 and 2 to TextView. Reordering the array without the casts would throw
		// ClassCastException.
		final int[] ids = { R.id.card_image, R.id.number_text, R.id.expiry_text };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				// The exception names the first absent ID. If number_text is missing, for example,
				// the loop stops at i = 1 and expiry_text is never looked up.
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		return new ItemCardBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2]);
	}

	@NonNull
	public static ItemCardBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The parent only lends layout parameters; a true attachToParent adds the root by hand and
		// so needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.payment_method_item_card, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
