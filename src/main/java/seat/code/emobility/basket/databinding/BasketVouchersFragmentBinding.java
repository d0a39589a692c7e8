/*
 * Binds basket_vouchers_fragment. bind finds six typed views and the errorRetryContainer include
 * under the root, throws if any is missing, and binds the include with BasketVouchersRetryBinding.
 * Fields are final and set once by the private constructor.
 */
package seat.code.emobility.basket.databinding;

import seat.code.emobility.basket.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for basket_vouchers_fragment.xml.
 */
public final class BasketVouchersFragmentBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final LinearLayout toggleSection;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final ImageView expandArrow;
	@NonNull
	public final LinearLayout vouchersGroup;
	@NonNull
	public final RecyclerView vouchers;
	@NonNull
	public final Button addVoucherButton;
	/**
	 * Binding of the included retry layout. Its getRoot is the container view found by id.
	 */
	@NonNull
	public final BasketVouchersRetryBinding errorRetryContainer;

	/**
	 * Called only from bind, with views it has already null-checked.
	 */
	private BasketVouchersFragmentBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout toggleSection, @NonNull final TextView statusText, @NonNull final ImageView expandArrow, @NonNull final LinearLayout vouchersGroup, @NonNull final RecyclerView vouchers, @NonNull final Button addVoucherButton, @NonNull final BasketVouchersRetryBinding errorRetryContainer)
	{
		this.rootView = rootView;
		this.toggleSection = toggleSection;
		this.statusText = statusText;
		this.expandArrow = expandArrow;
		this.vouchersGroup = vouchersGroup;
		this.vouchers = vouchers;
		this.addVoucherButton = addVoucherButton;
		this.errorRetryContainer = errorRetryContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketVouchersFragmentBinding bind(@NonNull final View rootView)
	{
		// Typed lookups rely on the declared classes. A view with this id but another class makes
		// the assignment throw ClassCastException.
		final LinearLayout toggleSection = ViewBindings.findChildViewById(rootView, R.id.toggleSection);
		final TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
		final ImageView expandArrow = ViewBindings.findChildViewById(rootView, R.id.expandArrow);
		final LinearLayout vouchersGroup = ViewBindings.findChildViewById(rootView, R.id.vouchersGroup);
		final RecyclerView vouchers = ViewBindings.findChildViewById(rootView, R.id.vouchers);
		final Button addVoucherButton = ViewBindings.findChildViewById(rootView, R.id.addVoucherButton);
		// Kept as View here; BasketVouchersRetryBinding.bind casts it to LinearLayout.
		final View errorRetryContainerView = ViewBindings.findChildViewById(rootView, R.id.errorRetryContainer);
		// One check covers all seven lookups, so the exception names the layout, not the missing
		// id.
		if (toggleSection == null || statusText == null || expandArrow == null || vouchersGroup == null || vouchers == null || addVoucherButton == null || errorRetryContainerView == null)
			throw new NullPointerException("Missing required view in basket_vouchers_fragment");
		// The retry binding is built only after every lookup succeeded, and the root must be a
		// LinearLayout.
		return new BasketVouchersFragmentBinding((LinearLayout) rootView, toggleSection, statusText, expandArrow, vouchersGroup, vouchers, addVoucherButton, BasketVouchersRetryBinding.bind(errorRetryContainerView));
	}
}
