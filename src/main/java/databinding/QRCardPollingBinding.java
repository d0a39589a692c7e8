/*
 * Binds a polling screen made of a LinearLayout root and one required spinner image view. bind
 * finds the spinner, or fails with the id's resource name if it is absent.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_qr_card_polling.xml.
 */
public final class QRCardPollingBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final ImageView spinner;

	private QRCardPollingBinding(@NonNull final LinearLayout root, @NonNull final ImageView spinner)
	{
		this.root = root;
		this.spinner = spinner;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static QRCardPollingBinding bind(@NonNull final View view)
	{
		// Unlike findChildViewById, View.findViewById also checks the root itself, so a root
		// carrying this id would be returned here and cast to ImageView.
		final ImageView spinner = view.findViewById(R.id.spinner);
		if (spinner == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.spinner));
		return new QRCardPollingBinding((LinearLayout) view, spinner);
	}

	@NonNull
	public static QRCardPollingBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		// A true attachToParent needs a non-null parent.
		final View rootView = inflater.inflate(R.layout.fragment_qr_card_polling, parent, false);
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
