/*
 * Binds a second payment layout with the same view IDs and types as PaymentAddMethodBinding, a
 * close Button and a WebView under a LinearLayout root, but inflates its own layout resource. bind
 * checks both IDs in order, and inflate delegates to it.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout payment_add_method2.xml.
 */
public final class PaymentAddMethodBinding2 implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Button close;
	@NonNull
	public final WebView paymentsWebview;

	private PaymentAddMethodBinding2(@NonNull final LinearLayout root, @NonNull final Button close, @NonNull final WebView paymentsWebview)
	{
		this.root = root;
		this.close = close;
		this.paymentsWebview = paymentsWebview;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static PaymentAddMethodBinding2 bind(@NonNull final View view)
	{
		// The order fixes the casts: slot 0 must be a Button and slot 1 a WebView, and the first
		// absent ID is the one reported.
		final int[] ids = { R.id.close, R.id.payments_webview };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// Reached only when both views are found; a root that is not a LinearLayout throws
		// ClassCastException here.
		return new PaymentAddMethodBinding2((LinearLayout) view, (Button) views[0], (WebView) views[1]);
	}

	@NonNull
	public static PaymentAddMethodBinding2 inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The parent only lends layout parameters; when attachToParent is true it must be non-null
		// for addView.
		final View rootView = inflater.inflate(R.layout.payment_add_method2, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
