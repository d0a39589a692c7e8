/*
 * Binds basket_pass_details: bind finds seven TextViews under the root, throws if any is missing,
 * and wraps them with the root LinearLayout. BasketProductFragmentBinding builds one of these for
 * its productDetails include.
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
 * View binding for basket_pass_details.xml.
 */
public final class BasketPassDetailsBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView passNameShort;
	@NonNull
	public final TextView passName;
	@NonNull
	public final TextView duration;
	@NonNull
	public final TextView passDescription;
	@NonNull
	public final TextView discountName;
	@NonNull
	public final TextView discountPrice;
	@NonNull
	public final TextView totalProductPrice;

	/**
	 * Only bind calls this, so every field is non-null once an instance exists.
	 */
	private BasketPassDetailsBinding(@NonNull final LinearLayout rootView, @NonNull final TextView passNameShort, @NonNull final TextView passName, @NonNull final TextView duration, @NonNull final TextView passDescription, @NonNull final TextView discountName, @NonNull final TextView discountPrice, @NonNull final TextView totalProductPrice)
	{
		this.rootView = rootView;
		this.passNameShort = passNameShort;
		this.passName = passName;
		this.duration = duration;
		this.passDescription = passDescription;
		this.discountName = discountName;
		this.discountPrice = discountPrice;
		this.totalProductPrice = totalProductPrice;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketPassDetailsBinding bind(@NonNull final View rootView)
	{
		// Lookups search below rootView and never match rootView itself.
		final TextView passNameShort = ViewBindings.findChildViewById(rootView, R.id.passNameShort);
		final TextView passName = ViewBindings.findChildViewById(rootView, R.id.passName);
		final TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
		final TextView passDescription = ViewBindings.findChildViewById(rootView, R.id.passDescription);
		// discountName and discountPrice reuse ids that basket_pack_details also has. Because
		// lookups start at this root, each binding inside the product fragment finds its own
		// copies.
		final TextView discountName = ViewBindings.findChildViewById(rootView, R.id.discountName);
		final TextView discountPrice = ViewBindings.findChildViewById(rootView, R.id.discountPrice);
		final TextView totalProductPrice = ViewBindings.findChildViewById(rootView, R.id.totalProductPrice);
		// All seven lookups run first. Any null throws with only the layout name, so the missing
		// id is not reported.
		if (passNameShort == null || passName == null || duration == null || passDescription == null || discountName == null || discountPrice == null || totalProductPrice == null)
			throw new NullPointerException("Missing required view in basket_pass_details");
		// Fails with ClassCastException when the root is not a LinearLayout.
		return new BasketPassDetailsBinding((LinearLayout) rootView, passNameShort, passName, duration, passDescription, discountName, discountPrice, totalProductPrice);
	}
}
