/*
 * Binds a scan screen: a LinearLayout root with one required button, which bind finds and stores
 * in a final field. inflate creates the layout, optionally adds it to parent, and binds.
 */
package databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the layout fragment_qr_scan.xml.
 */
public final class QrScanBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final Button scanBikeButton;

	private QrScanBinding(@NonNull final LinearLayout root, @NonNull final Button scanBikeButton)
	{
		this.root = root;
		this.scanBikeButton = scanBikeButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}

	@NonNull
	public static QrScanBinding bind(@NonNull final View view)
	{
		// View.findViewById searches the root and all its descendants and returns the first match.
		// If none has the id, the message built below names it.
		final Button scanBikeButton = view.findViewById(R.id.scan_bike_button);
		if (scanBikeButton == null)
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scan_bike_button));
		return new QrScanBinding((LinearLayout) view, scanBikeButton);
	}

	@NonNull
	public static QrScanBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, boolean attachToParent)
	{
		final View rootView = inflater.inflate(R.layout.fragment_qr_scan, parent, false);
		// parent may be null only when attachToParent is false.
		if (attachToParent)
			parent.addView(rootView);
		return bind(rootView);
	}
}
