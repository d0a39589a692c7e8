/*
 * Binds basket_product_fragment, whose two included layouts get bindings of their own:
 * productDetails as BasketPassDetailsBinding and productInfo as BasketPackDetailsBinding.
 */
package seat.code.emobility.basket.databinding;

import seat.code.emobility.basket.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for basket_product_fragment.xml.
 */
public final class BasketProductFragmentBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final BasketPassDetailsBinding productDetails;
	@NonNull
	public final BasketPackDetailsBinding productInfo;

	private BasketProductFragmentBinding(@NonNull final LinearLayout rootView, @NonNull final BasketPassDetailsBinding productDetails, @NonNull final BasketPackDetailsBinding productInfo)
	{
		this.rootView = rootView;
		this.productDetails = productDetails;
		this.productInfo = productInfo;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static BasketProductFragmentBinding bind(@NonNull final View rootView)
	{
		// The included roots are found as plain View, because the nested bind calls check their
		// class.
		final View productDetailsView = ViewBindings.findChildViewById(rootView, R.id.productDetails);
		final View productInfoView = ViewBindings.findChildViewById(rootView, R.id.productInfo);
		if (productDetailsView == null || productInfoView == null)
			throw new NullPointerException("Missing required view in basket_product_fragment");
		// The nested bind calls run only after both includes were found. A missing view inside
		// either then throws that layout's own message, for example one naming
		// basket_pass_details.
		return new BasketProductFragmentBinding((LinearLayout) rootView, BasketPassDetailsBinding.bind(productDetailsView), BasketPackDetailsBinding.bind(productInfoView));
	}
}
