/*
 * Holds typed references to the views of basket_pack_details. bind looks up seven TextViews below
 * the given root, fails if any is absent, and returns an object whose fields never change
 * afterwards. The private constructor only stores what bind found, so bind is the single way to
 * build one.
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
 * View binding for basket_pack_details.xml.
 */
public final class BasketPackDetailsBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView packTitle;
	@NonNull
	public final TextView packName;
	@NonNull
	public final TextView packPrice;
	@NonNull
	public final TextView packDetails;
	@NonNull
	public final TextView discountName;
	@NonNull
	public final TextView discountPrice;
	@NonNull
	public final TextView totalPrice;

	private BasketPackDetailsBinding(@NonNull final LinearLayout rootView, @NonNull final TextView packTitle, @NonNull final TextView packName, @NonNull final TextView packPrice, @NonNull final TextView packDetails, @NonNull final TextView discountName, @NonNull final TextView discountPrice, @NonNull final TextView totalPrice)
	{
		this.rootView = rootView;
		this.packTitle = packTitle;
		this.packName = packName;
		this.packPrice = packPrice;
		this.packDetails = packDetails;
		this.discountName = discountName;
		this.discountPrice = discountPrice;
		this.totalPrice = totalPrice;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketPackDetailsBinding bind(@NonNull final View rootView)
	{
		// findChildViewById searches the descendants of rootView, not rootView itself, so every id
		// must sit below the root.
		final TextView packTitle = ViewBindings.findChildViewById(rootView, R.id.packTitle);
		final TextView packName = ViewBindings.findChildViewById(rootView, R.id.packName);
		final TextView packPrice = ViewBindings.findChildViewById(rootView, R.id.packPrice);
		final TextView packDetails = ViewBindings.findChildViewById(rootView, R.id.packDetails);
		final TextView discountName = ViewBindings.findChildViewById(rootView, R.id.discountName);
		final TextView discountPrice = ViewBindings.findChildViewById(rootView, R.id.discountPrice);
		final TextView totalPrice = ViewBindings.findChildViewById(rootView, R.id.totalPrice);
		// There is one check after all lookups. The message names only the layout, so it does not
		// say which of the seven views was missing.
		if (packTitle == null || packName == null || packPrice == null || packDetails == null || discountName == null || discountPrice == null || totalPrice == null)
			throw new NullPointerException("Missing required view in basket_pack_details");
		// The cast throws ClassCastException if the root is not a LinearLayout. A found view of
		// the wrong class fails the same way at its assignment above.
		return new BasketPackDetailsBinding((LinearLayout) rootView, packTitle, packName, packPrice, packDetails, discountName, discountPrice, totalPrice);
	}
}
