/*
 * Holds typed references to a payment-method screen: its root row, a back button, a card list and
 * a nested loading section, all found once by bind and then read through the final fields. inflate
 * creates the hierarchy and passes it to bind. PaymentMethodLoadingBinding wraps the nested
 * section, so that section's own required children are checked in the same call.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout fragment_payment_method.xml.
 */
public final class PaymentMethodBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Button back;
	@NonNull
	public final RecyclerView cards;
	@NonNull
	public final PaymentMethodLoadingBinding paymentMethodLoading;

	private PaymentMethodBinding(@NonNull final LinearLayout root, @NonNull final Button back, @NonNull final RecyclerView cards,
			@NonNull final PaymentMethodLoadingBinding paymentMethodLoading)
	{
		this.root = root;
		this.back = back;
		this.cards = cards;
		this.paymentMethodLoading = paymentMethodLoading;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static PaymentMethodBinding bind(@NonNull final View view)
	{
		// The order of ids fixes the indexes used below: slot 0 is cast to Button, slot 1 to
		// RecyclerView, and slot 2 goes to the nested binding. Reordering one without the other
		// breaks those casts.
		final int[] ids = { R.id.back, R.id.cards, R.id.payment_method_loading };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The loop stops at the first absent id. If the card list is missing, it ends at i = 1
			// and the message names that id, even when the loading section is also absent.
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
		}
		return new PaymentMethodBinding((LinearLayout) view, (Button) views[0], (RecyclerView) views[1],
				PaymentMethodLoadingBinding.bind(views[2]));
	}

	@NonNull
	public static PaymentMethodBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// Passing false to the inflater lets parent supply layout parameters while the add happens
		// below. When attachToParent is true, parent must not be null.
		final View rootView = inflater.inflate(R.layout.fragment_payment_method, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
