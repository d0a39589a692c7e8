/*
 * Wraps the root of basket_vouchers_retry as a LinearLayout and looks up no child views.
 */
package seat.code.emobility.basket.databinding;

import seat.code.emobility.basket.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for basket_vouchers_retry.xml.
 */
public final class BasketVouchersRetryBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;

	private BasketVouchersRetryBinding(@NonNull final LinearLayout rootView)
	{
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketVouchersRetryBinding bind(@NonNull final View rootView)
	{
		// Only the cast can fail: a root that is not a LinearLayout throws ClassCastException.
		return new BasketVouchersRetryBinding((LinearLayout) rootView);
	}
}
