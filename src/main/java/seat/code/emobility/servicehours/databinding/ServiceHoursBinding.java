/*
 * Wraps the inflated fragment_service_hours layout so callers reach its toolbar and text views
 * through typed fields instead of repeated lookups. inflate builds the view tree, optionally adds
 * it to a parent, then hands it to bind, which resolves each required child by ID through find and
 * passes them all to the private constructor. A missing child aborts binding with a
 * NullPointerException naming the resource, so no partly filled binding is returned. The fields
 * are final and set once, so one instance stays tied to one view tree.
 */
package seat.code.emobility.servicehours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seat.code.emobility.R;

/**
 * View binding for fragment_service_hours: the toolbar, the time zone, each day's label and hours, the key note.
 */
public final class ServiceHoursBinding implements ViewBinding
{
	/**
	 * The view that bind received, cast to LinearLayout; unlike the children it is not looked up
	 * by ID.
	 */
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView timeZone;
	@NonNull
	public final TextView monday;
	@NonNull
	public final TextView tuesday;
	@NonNull
	public final TextView wednesday;
	@NonNull
	public final TextView thursday;
	@NonNull
	public final TextView friday;
	@NonNull
	public final TextView saturday;
	@NonNull
	public final TextView sunday;
	@NonNull
	public final TextView mondayServiceHours;
	@NonNull
	public final TextView tuesdayServiceHours;
	@NonNull
	public final TextView wednesdayServiceHours;
	@NonNull
	public final TextView thursdayServiceHours;
	@NonNull
	public final TextView fridayServiceHours;
	@NonNull
	public final TextView saturdayServiceHours;
	@NonNull
	public final TextView sundayServiceHours;
	@NonNull
	public final TextView additionalServicesInfo;

	private ServiceHoursBinding(@NonNull final LinearLayout root, @NonNull final Toolbar toolbar, @NonNull final TextView timeZone, @NonNull final TextView monday, @NonNull final TextView tuesday, @NonNull final TextView wednesday, @NonNull final TextView thursday, @NonNull final TextView friday, @NonNull final TextView saturday, @NonNull final TextView sunday, @NonNull final TextView mondayServiceHours, @NonNull final TextView tuesdayServiceHours, @NonNull final TextView wednesdayServiceHours, @NonNull final TextView thursdayServiceHours, @NonNull final TextView fridayServiceHours, @NonNull final TextView saturdayServiceHours, @NonNull final TextView sundayServiceHours, @NonNull final TextView additionalServicesInfo)
	{
		this.root = root;
		this.toolbar = toolbar;
		this.timeZone = timeZone;
		this.monday = monday;
		this.tuesday = tuesday;
		this.wednesday = wednesday;
		this.thursday = thursday;
		this.friday = friday;
		this.saturday = saturday;
		this.sunday = sunday;
		this.mondayServiceHours = mondayServiceHours;
		this.tuesdayServiceHours = tuesdayServiceHours;
		this.wednesdayServiceHours = wednesdayServiceHours;
		this.thursdayServiceHours = thursdayServiceHours;
		this.fridayServiceHours = fridayServiceHours;
		this.saturdayServiceHours = saturdayServiceHours;
		this.sundayServiceHours = sundayServiceHours;
		this.additionalServicesInfo = additionalServicesInfo;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	/**
	 * Generic over the expected view type with an unchecked cast, so a view whose ID matches but
	 * whose class differs fails with ClassCastException at the caller's assignment, not inside
	 * this method.
	 */
	private static <T extends View> T find(@NonNull final View view, final int id)
	{
		// Searches the root's children and their descendants but not the root itself; null here
		// means the layout has no view with this ID.
		final T found = ViewBindings.findChildViewById(view, id);
		// getResourceName turns the numeric ID into its full resource name for the message, and it
		// is only called on this failure path.
		if (found == null)
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return found;
	}

	@NonNull
	public static ServiceHoursBinding bind(@NonNull final View view)
	{
		// Lookups run in field order and stop at the first missing view, so the message names only
		// that one even if several are absent.
		final Toolbar toolbar = find(view, R.id.toolbar);
		final TextView timeZone = find(view, R.id.timeZone);
		final TextView monday = find(view, R.id.monday);
		final TextView tuesday = find(view, R.id.tuesday);
		final TextView wednesday = find(view, R.id.wednesday);
		final TextView thursday = find(view, R.id.thursday);
		final TextView friday = find(view, R.id.friday);
		final TextView saturday = find(view, R.id.saturday);
		final TextView sunday = find(view, R.id.sunday);
		final TextView mondayServiceHours = find(view, R.id.mondayServiceHours);
		final TextView tuesdayServiceHours = find(view, R.id.tuesdayServiceHours);
		final TextView wednesdayServiceHours = find(view, R.id.wednesdayServiceHours);
		final TextView thursdayServiceHours = find(view, R.id.thursdayServiceHours);
		final TextView fridayServiceHours = find(view, R.id.fridayServiceHours);
		final TextView saturdayServiceHours = find(view, R.id.saturdayServiceHours);
		final TextView sundayServiceHours = find(view, R.id.sundayServiceHours);
		final TextView additionalServicesInfo = find(view, R.id.additionalServicesInfo);
		// The root is cast without a check: a layout whose top element is not a LinearLayout fails
		// here with ClassCastException, after all children were found.
		return new ServiceHoursBinding((LinearLayout)view, toolbar, timeZone, monday, tuesday, wednesday, thursday, friday, saturday, sunday, mondayServiceHours, tuesdayServiceHours, wednesdayServiceHours, thursdayServiceHours, fridayServiceHours, saturdayServiceHours, sundayServiceHours, additionalServicesInfo);
	}

	@NonNull
	public static ServiceHoursBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		// Inflates with attachToRoot false so the parent still supplies layout params, then adds
		// the view by hand only when attached is true; view_group must be non-null in that case or
		// addView throws.
		final View root_view = inflater.inflate(R.layout.fragment_service_hours, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
