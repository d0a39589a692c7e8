/*
 * Binds one voucher row: a radio button, code, expiration and maximum-discount texts, a spacer,
 * and a nested discount layout wrapped in its own binding. inflate builds the tree and delegates
 * to bind. bind resolves all six children before checking any, then binds the nested layout
 * through VoucherDiscountBinding.bind.
 */
package databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for voucher_row.xml.
 */
public final class VoucherRowBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final RadioButton radioButton;
	@NonNull
	public final TextView voucherCode;
	@NonNull
	public final TextView voucherExpiration;
	@NonNull
	public final TextView voucherMaxDiscount;
	@NonNull
	public final View space;
	/**
	 * A binding, not a view; its root is the view found under the voucherDiscount ID.
	 */
	@NonNull
	public final VoucherDiscountBinding voucherDiscount;

	private VoucherRowBinding(@NonNull final LinearLayout rootView, @NonNull final RadioButton radioButton, @NonNull final TextView voucherCode, @NonNull final TextView voucherExpiration, @NonNull final TextView voucherMaxDiscount, @NonNull final View space, @NonNull final VoucherDiscountBinding voucherDiscount)
	{
		this.rootView = rootView;
		this.radioButton = radioButton;
		this.voucherCode = voucherCode;
		this.voucherExpiration = voucherExpiration;
		this.voucherMaxDiscount = voucherMaxDiscount;
		this.space = space;
		this.voucherDiscount = voucherDiscount;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static VoucherRowBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// attachToRoot false keeps inflate returning the row's root instead of the parent, which
		// bind casts to LinearLayout.
		final View root = inflater.inflate(R.layout.voucher_row, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static VoucherRowBinding bind(@NonNull final View rootView)
	{
		// All six lookups run before the single check below, so one missing view does not stop the
		// others from being searched.
		final RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radioButton);
		final TextView voucherCode = ViewBindings.findChildViewById(rootView, R.id.voucherCode);
		final TextView voucherExpiration = ViewBindings.findChildViewById(rootView, R.id.voucherExpiration);
		final TextView voucherMaxDiscount = ViewBindings.findChildViewById(rootView, R.id.voucherMaxDiscount);
		final View space = ViewBindings.findChildViewById(rootView, R.id.space);
		final View voucherDiscountView = ViewBindings.findChildViewById(rootView, R.id.voucherDiscount);
		// The message names only the layout; when one or more views are missing, it does not say
		// which.
		if (radioButton == null || voucherCode == null || voucherExpiration == null || voucherMaxDiscount == null || space == null || voucherDiscountView == null)
			throw new NullPointerException("Missing required view in voucher_row");
		// The nested binding is built last. It throws its own exception if the discount view lacks
		// discountText or is not a LinearLayout, and no row binding is created.
		return new VoucherRowBinding((LinearLayout) rootView, radioButton, voucherCode, voucherExpiration, voucherMaxDiscount, space, VoucherDiscountBinding.bind(voucherDiscountView));
	}
}
