/*
 * Binds fragment_damage_report: a LinearLayout root with a toolbar, a license plate text, a damage
 * description input, a LinearLayout for report images and a send button. bind resolves the five
 * child IDs in a loop, throws a NullPointerException naming the first one that is absent, and
 * passes the views to the constructor by array position with casts. inflate creates the view
 * unattached, adds it when asked and delegates to bind.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the damage report layout (fragment_damage_report.xml).
 */
public final class FragmentDamageReportBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView licensePlate;
	@NonNull
	public final EditText damageDescription;
	/**
	 * reportImagesLayout is typed as LinearLayout, so its ViewGroup child methods are available
	 * without a cast.
	 */
	@NonNull
	public final LinearLayout reportImagesLayout;
	@NonNull
	public final Button sendReportButton;

	private FragmentDamageReportBinding(@NonNull final LinearLayout root, @NonNull final Toolbar toolbar, @NonNull final TextView licensePlate,
			@NonNull final EditText damageDescription, @NonNull final LinearLayout reportImagesLayout, @NonNull final Button sendReportButton)
	{
		this.root               = root;
		this.toolbar            = toolbar;
		this.licensePlate       = licensePlate;
		this.damageDescription  = damageDescription;
		this.reportImagesLayout = reportImagesLayout;
		this.sendReportButton   = sendReportButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static FragmentDamageReportBinding bind(@NonNull final View view)
	{
		// Indices map as 0 toolbar, 1 license plate, 2 description, 3 images layout and 4 send
		// button; the casts in the return statement depend on this order.
		final int[] ids = { R.id.toolbar, R.id.license_plate, R.id.damage_description, R.id.report_images_layout, R.id.send_report_button };
		final View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The loop ends at the first missing ID, so only that ID is named in the exception.
			views[i] = ViewBindings.findChildViewById(view, ids[i]);
			if (views[i] == null)
			{
				final String missingId = view.getResources().getResourceName(ids[i]);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
		}
		// A child whose type does not match its cast, for example a non-EditText under
		// damage_description, throws ClassCastException.
		return new FragmentDamageReportBinding((LinearLayout)view, (Toolbar)views[0], (TextView)views[1], (EditText)views[2],
				(LinearLayout)views[3], (Button)views[4]);
	}

	@NonNull
	public static FragmentDamageReportBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.fragment_damage_report, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
