/*
 * Binds the voucher discount layout, a LinearLayout holding one TextView. It has only bind, so it
 * is built from an existing view, as VoucherRowBinding does for its nested discount view.
 */
package databinding;

import app.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for voucher_discount.xml.
 */
public final class VoucherDiscountBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView discountText;

	private VoucherDiscountBinding(@NonNull final LinearLayout rootView, @NonNull final TextView discountText)
	{
		this.rootView = rootView;
		this.discountText = discountText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static VoucherDiscountBinding bind(@NonNull final View rootView)
	{
		final TextView discountText = ViewBindings.findChildViewById(rootView, R.id.discountText);
		// The message names only the layout, not the missing ID.
		if (discountText == null)
			throw new NullPointerException("Missing required view in voucher_discount");
		// A root that is not a LinearLayout fails here with ClassCastException.
		return new VoucherDiscountBinding((LinearLayout) rootView, discountText);
	}
}
