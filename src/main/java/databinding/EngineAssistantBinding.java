/*
 * Binds fragment_engine_assistant, a LinearLayout root holding a single SwitchCompat,
 * quariRiaSwitch. bind looks the switch up and returns a binding only if it is found. Otherwise it
 * turns the ID into its resource name and throws a NullPointerException. inflate creates the view
 * unattached, adds it to view_group when asked and then calls bind.
 */
package databinding;

import app.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the engine assistant layout (fragment_engine_assistant.xml).
 */
public final class EngineAssistantBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;
	@NonNull
	public final SwitchCompat quariRiaSwitch;

	private EngineAssistantBinding(@NonNull final LinearLayout root, @NonNull final SwitchCompat quariRiaSwitch)
	{
		this.root           = root;
		this.quariRiaSwitch = quariRiaSwitch;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static EngineAssistantBinding bind(@NonNull final View view)
	{
		// The ID is held in a local so that the lookup and the error message use the same value.
		final int id = R.id.quari_ria_switch;
		final SwitchCompat quariRiaSwitch = ViewBindings.findChildViewById(view, id);
		if (quariRiaSwitch != null)
		{
			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new EngineAssistantBinding((LinearLayout)view, quariRiaSwitch);
		}
		// This is reached only when the lookup returned null.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static EngineAssistantBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup view_group, boolean attached)
	{
		final View root_view = inflater.inflate(R.layout.fragment_engine_assistant, view_group, false);
		if (attached)
			view_group.addView(root_view);
		return bind(root_view);
	}
}
