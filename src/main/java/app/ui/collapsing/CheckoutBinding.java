/*
 * Holds direct references to the checkout screen's views, so callers can reach them without
 * looking them up by id. Both inflate overloads inflate the checkout layout and hand its root to
 * bind. bind finds the eleven child views in a fixed order and passes them, with the root, to the
 * private constructor. bind throws on the first id it cannot find, so every field of a built
 * binding is set.
 */
package app.ui.collapsing;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout _checkout2_activity_checkout.xml.
 */
public final class CheckoutBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final FrameLayout tariffAndPassesFragment;
	/**
	 * The separators are kept as plain View, so bind passes them on without a cast.
	 */
	@NonNull
	public final View tariffAndPassesSeparator;
	@NonNull
	public final FrameLayout vouchersFragment;
	@NonNull
	public final View vouchersSeparator;
	@NonNull
	public final FrameLayout creditsFragment;
	@NonNull
	public final View creditsSeparator;
	@NonNull
	public final FrameLayout subscriptionsFragment;
	@NonNull
	public final View subscriptionsSeparator;
	@NonNull
	public final FrameLayout paymentCardFragment;

	private CheckoutBinding(@NonNull final LinearLayout root, @NonNull final Toolbar toolbar, @NonNull final NestedScrollView scrollView, @NonNull final FrameLayout tariffAndPassesFragment, @NonNull final View tariffAndPassesSeparator, @NonNull final FrameLayout vouchersFragment, @NonNull final View vouchersSeparator, @NonNull final FrameLayout creditsFragment, @NonNull final View creditsSeparator, @NonNull final FrameLayout subscriptionsFragment, @NonNull final View subscriptionsSeparator, @NonNull final FrameLayout paymentCardFragment)
	{
		this.root = root;
		this.toolbar = toolbar;
		this.scrollView = scrollView;
		this.tariffAndPassesFragment = tariffAndPassesFragment;
		this.tariffAndPassesSeparator = tariffAndPassesSeparator;
		this.vouchersFragment = vouchersFragment;
		this.vouchersSeparator = vouchersSeparator;
		this.creditsFragment = creditsFragment;
		this.creditsSeparator = creditsSeparator;
		this.subscriptionsFragment = subscriptionsFragment;
		this.subscriptionsSeparator = subscriptionsSeparator;
		this.paymentCardFragment = paymentCardFragment;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static CheckoutBinding bind(@NonNull final View view)
	{
		// Each id's position here is the index that the constructor call below reads: views[0] is
		// the toolbar and views[10] is the payment card container, so inserting an id means
		// shifting every later index.
		final int[] ids = { R.id.toolbar, R.id.scrollView, R.id.tariffAndPassesFragment, R.id.tariffAndPassesSeparator, R.id.vouchersFragment, R.id.vouchersSeparator, R.id.creditsFragment, R.id.creditsSeparator, R.id.subscriptionsFragment, R.id.subscriptionsSeparator, R.id.paymentCardFragment };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// findChildViewById searches the view's descendants, not the view itself; a null
			// result means the inflated layout has no view with that id.
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				// The message carries the full resource name of the first absent id, and no
				// binding is built.
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// These casts throw ClassCastException if the root is not a LinearLayout or if a found
		// view is not the declared type.
		return new CheckoutBinding((LinearLayout) view, (Toolbar) views[0], (NestedScrollView) views[1], (FrameLayout) views[2], views[3], (FrameLayout) views[4], views[5], (FrameLayout) views[6], views[7], (FrameLayout) views[8], views[9], (FrameLayout) views[10]);
	}

	@NonNull
	public static CheckoutBinding inflate(@NonNull final LayoutInflater inflater)
	{
		// With a null parent, the root takes no layout params from a parent and is attached to
		// nothing.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CheckoutBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// Inflating with attach set to false still lets parent supply layout params for the root.
		// The root is added by hand only when asked, and attachToParent true with a null parent
		// fails on addView.
		final View rootView = inflater.inflate(R.layout._checkout2_activity_checkout, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
