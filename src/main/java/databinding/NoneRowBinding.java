/*
 * Binds a row whose LinearLayout root holds one RadioButton. inflate builds the tree, and bind
 * checks for the button before it wraps both.
 */
package databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for none_row.xml.
 */
public final class NoneRowBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final RadioButton radioButton;

	private NoneRowBinding(@NonNull final LinearLayout rootView, @NonNull final RadioButton radioButton)
	{
		this.rootView = rootView;
		this.radioButton = radioButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static NoneRowBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// The parent only supplies layout parameters; attachToParent true needs a non-null parent
		// for addView.
		final View root = inflater.inflate(R.layout.none_row, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static NoneRowBinding bind(@NonNull final View rootView)
	{
		// The search covers only the root's descendants, and the result is cast to RadioButton on
		// assignment.
		final RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radioButton);
		// Unlike the other bindings, the message names no resource, so it does not look the ID up
		// in Resources.
		if (radioButton == null)
			throw new NullPointerException("Missing required view in none_row");
		return new NoneRowBinding((LinearLayout) rootView, radioButton);
	}
}
