/*
 * Binds the payment_method_card_loading layout, whose root is a ShimmerFrameLayout from the
 * Facebook Shimmer library. The binding exposes only that root, so shimmer methods are reachable
 * through getRoot without a cast. inflate builds the view unattached, adds it when requested, and
 * then wraps it through bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for the layout payment_method_card_loading.xml.
 */
public final class CardLoadingBinding implements ViewBinding
{
	@NonNull
	private final ShimmerFrameLayout root;

	private CardLoadingBinding(@NonNull final ShimmerFrameLayout root)
	{
		this.root = root;
	}

	@Override
	@NonNull
	public ShimmerFrameLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static CardLoadingBinding bind(@NonNull final View view)
	{
		// The root must be a ShimmerFrameLayout, or this cast throws ClassCastException.
		return new CardLoadingBinding((ShimmerFrameLayout) view);
	}

	@NonNull
	public static CardLoadingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		final View rootView = inflater.inflate(R.layout.payment_method_card_loading, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
