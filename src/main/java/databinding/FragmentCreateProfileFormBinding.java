/*
 * Binds fragment_create_profile_form: a ScrollView root with name, surname, street, postal code,
 * city and country inputs, a birth date text and a save button. bind resolves the eight child IDs
 * in a loop in a fixed order, throws a NullPointerException naming the first missing one, and
 * casts each found view by its position for the constructor. inflate creates the view unattached,
 * adds it to view_group when asked and calls bind.
 */
package databinding;

import profile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the create profile form layout (fragment_create_profile_form.xml).
 */
public final class FragmentCreateProfileFormBinding implements ViewBinding
{
	@NonNull
	private final ScrollView root;
	@NonNull
	public final EditText name;
	@NonNull
	public final EditText surname;
	/**
	 * birthDate is bound as a TextView, not an EditText, so EditText-specific methods need a cast.
	 */
	@NonNull
	public final TextView birthDate;
	@NonNull
	public final EditText street;
	@NonNull
	public final EditText postalCode;
	@NonNull
	public final EditText city;
	@NonNull
	public final EditText country;
	@NonNull
	public final Button save;

	private FragmentCreateProfileFormBinding(@NonNull final ScrollView root, @NonNull final EditText name, @NonNull final EditText surname, @NonNull final TextView birthDate, @NonNull final EditText street, @NonNull final EditText postalCode, @NonNull final EditText city, @NonNull final EditText country, @NonNull final Button save)
	{
		this.root       = root;
		this.name       = name;
		this.surname    = surname;
		this.birthDate  = birthDate;
		this.street     = street;
		this.postalCode = postalCode;
		this.city       = city;
		this.country    = country;
		this.save       = save;
	}

	@Override
	@NonNull
	public ScrollView getRoot()
	{
		return root;
	}

	@NonNull
	public static FragmentCreateProfileFormBinding bind(@NonNull final View view)
	{
		// Indices map as 0 name, 1 surname, 2 birth date, 3 street, 4 postal code, 5 city, 6
		// country and 7 save; the casts below rely on this order.
		final int[] ids = { R.id.name, R.id.surname, R.id.birth_date, R.id.street, R.id.postal_code, R.id.city, R.id.country, R.id.save };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The loop stops at the first missing ID, and later IDs are not checked.
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// Index 2 is cast to TextView and index 7 to Button; every other child must be an
		// EditText, or the cast throws ClassCastException.
		return new FragmentCreateProfileFormBinding((ScrollView)view, (EditText)views[0], (EditText)views[1], (TextView)views[2], (EditText)views[3], (EditText)views[4], (EditText)views[5], (EditText)views[6], (Button)views[7]);
	}

	@NonNull
	public static FragmentCreateProfileFormBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.fragment_create_profile_form, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
