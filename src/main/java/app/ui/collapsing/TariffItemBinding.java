/*
 * Binds one tariff row of checkout. inflate builds the row from the tariff item layout, and bind
 * finds the name, description, details button and radio button under the LinearLayout root and
 * passes them to the private constructor. bind throws on the first absent id, so a built binding
 * holds all four views.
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
 * View binding for the layout checkout_tariff_item.xml.
 */
public final class TariffItemBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final TextView name;
	@NonNull
	public final TextView description;
	/**
	 * It is bound as a TextView, so any view that extends TextView, such as a Button, passes the
	 * cast.
	 */
	@NonNull
	public final TextView tariffDetailsButton;
	@NonNull
	public final RadioButton radioButton;

	private TariffItemBinding(@NonNull final LinearLayout root, @NonNull final TextView name, @NonNull final TextView description, @NonNull final TextView tariffDetailsButton, @NonNull final RadioButton radioButton)
	{
		this.root = root;
		this.name = name;
		this.description = description;
		this.tariffDetailsButton = tariffDetailsButton;
		this.radioButton = radioButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static TariffItemBinding bind(@NonNull final View view)
	{
		// The constructor call below reads views[3] as the radio button, so this order must stay
		// in step with that call.
		final int[] ids = { R.id.name, R.id.description, R.id.tariff_details_button, R.id.radio_button };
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
		return new TariffItemBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (TextView) views[2], (RadioButton) views[3]);
	}

	@NonNull
	public static TariffItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// The row is inflated unattached so that parent can lend it layout params; attachToParent
		// true adds the row and needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.checkout_tariff_item, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
