/*
 * Binds one pass row of the checkout list. inflate builds the row from its layout, and bind finds
 * the name, trips, tariff, expiry and renewal texts and the radio button under the row's
 * LinearLayout root. bind throws on the first id it cannot find, so every field of a built binding
 * is set.
 */
package app.ui.collapsing;

import resources.R;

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
 * View binding for the layout checkout_pass_item.xml.
 */
public final class CheckoutPassItemBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final TextView name;
	@NonNull
	public final TextView tripsInfo;
	@NonNull
	public final TextView tariffInfo;
	@NonNull
	public final TextView expiration;
	@NonNull
	public final TextView renewsOnLabel;
	@NonNull
	public final RadioButton radioButton;

	private CheckoutPassItemBinding(@NonNull final LinearLayout root, @NonNull final TextView name, @NonNull final TextView tripsInfo, @NonNull final TextView tariffInfo, @NonNull final TextView expiration, @NonNull final TextView renewsOnLabel, @NonNull final RadioButton radioButton)
	{
		this.root = root;
		this.name = name;
		this.tripsInfo = tripsInfo;
		this.tariffInfo = tariffInfo;
		this.expiration = expiration;
		this.renewsOnLabel = renewsOnLabel;
		this.radioButton = radioButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static CheckoutPassItemBinding bind(@NonNull final View view)
	{
		// This order fixes the indices read in the constructor call below, so index 5 must stay
		// the radio button.
		final int[] ids = { R.id.name, R.id.trips_info, R.id.tariff_info, R.id.expiration, R.id.renews_on_label, R.id.radio_button };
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
		// A root that is not a LinearLayout, or a view of another type under one of these ids,
		// makes a cast throw ClassCastException.
		return new CheckoutPassItemBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (RadioButton) views[5]);
	}

	@NonNull
	public static CheckoutPassItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The row is inflated unattached so that parent can lend it layout params. It is added
		// only when attachToParent is true, which needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.checkout_pass_item, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
