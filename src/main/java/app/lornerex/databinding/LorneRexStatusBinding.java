/*
 * Wraps the status block of the car trip sheet. bind looks up its progress bar and status text
 * under the given view and keeps them together with the root, which must be a LinearLayout;
 * LorneRexBinding calls it for the view with id status.
 */
package app.lornerex.databinding;

import app.resources.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for lorne_rex_status.xml.
 */
public final class LorneRexStatusBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final TextView statusText;

	private LorneRexStatusBinding(@NonNull final LinearLayout rootView, @NonNull final ProgressBar progressBar, @NonNull final TextView statusText)
	{
		this.rootView = rootView;
		this.progressBar = progressBar;
		this.statusText = statusText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static LorneRexStatusBinding bind(@NonNull final View rootView)
	{
		final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
		final TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
		// Both lookups run before this check, and the message names the status container's id
		// rather than the missing child's, whichever of the two came back null.
		if (progressBar == null || statusText == null)
			throw new NullPointerException("Missing required view in ".concat(rootView.getResources().getResourceName(R.id.status)));
		return new LorneRexStatusBinding((LinearLayout) rootView, progressBar, statusText);
	}
}
