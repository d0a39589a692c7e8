/*
 * Gathers the profile content screen into one object: a scrolling root, two plain separator views,
 * a delete button, a logout container and seven nested sections, each with its own binding. bind
 * walks the required ids in a fixed order and hands each section's view to that section's bind, so
 * inner children are checked too. It throws on the first id it cannot find. inflate only creates
 * the hierarchy and calls bind. All fields are final and point into that one view tree.
 */
package databinding;

import profile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_profile_content.xml.
 */
public final class ProfileBinding implements ViewBinding
{
	@NonNull
	private final android.widget.ScrollView rootView;
	@NonNull
	public final ProfileBlockedStatusBinding profileBlockedStatus;
	@NonNull
	public final ProfilePendingVerificationStatusBinding profilePendingVerificationStatus;
	@NonNull
	public final ProfilePersonalBinding profileContentPersonal;
	/**
	 * The separators are bound as plain Views, so only View members are available on them through
	 * this class.
	 */
	@NonNull
	public final android.view.View profileInvoicingSeparator;
	@NonNull
	public final ProfileInvoicingBinding profileContentInvoicing;
	@NonNull
	public final android.view.View profileCardSeparator;
	@NonNull
	public final ProfileContentCardBinding profileContentCard;
	@NonNull
	public final ProfileContentDocumentsBinding profileContentDocuments;
	@NonNull
	public final ChangePasswordBinding profileChangePassword;
	@NonNull
	public final android.widget.Button profileDeleteButton;
	/**
	 * Typed as FrameLayout; bind does not check any children of this container.
	 */
	@NonNull
	public final android.widget.FrameLayout profileLogoutContainer;

	private ProfileBinding(@NonNull final android.widget.ScrollView rootView, @NonNull final ProfileBlockedStatusBinding profileBlockedStatus, @NonNull final ProfilePendingVerificationStatusBinding profilePendingVerificationStatus, @NonNull final ProfilePersonalBinding profileContentPersonal, @NonNull final android.view.View profileInvoicingSeparator, @NonNull final ProfileInvoicingBinding profileContentInvoicing, @NonNull final android.view.View profileCardSeparator, @NonNull final ProfileContentCardBinding profileContentCard, @NonNull final ProfileContentDocumentsBinding profileContentDocuments, @NonNull final ChangePasswordBinding profileChangePassword, @NonNull final android.widget.Button profileDeleteButton, @NonNull final android.widget.FrameLayout profileLogoutContainer)
	{
		this.rootView = rootView;
		this.profileBlockedStatus = profileBlockedStatus;
		this.profilePendingVerificationStatus = profilePendingVerificationStatus;
		this.profileContentPersonal = profileContentPersonal;
		this.profileInvoicingSeparator = profileInvoicingSeparator;
		this.profileContentInvoicing = profileContentInvoicing;
		this.profileCardSeparator = profileCardSeparator;
		this.profileContentCard = profileContentCard;
		this.profileContentDocuments = profileContentDocuments;
		this.profileChangePassword = profileChangePassword;
		this.profileDeleteButton = profileDeleteButton;
		this.profileLogoutContainer = profileLogoutContainer;
	}

	@Override
	@NonNull
	public android.widget.ScrollView getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ProfileBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent)
	{
		// Inflated with attachToParent false so that parent only supplies layout parameters. The
		// add happens below and needs a non-null parent when attachToParent is true.
		final View root = inflater.inflate(R.layout.fragment_profile_content, parent, false);
		if (attachToParent)
			parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ProfileBinding bind(@NonNull final View rootView)
	{
		// Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants,
		// not the root itself. A nested section's own bind runs right after its lookup, so a
		// missing inner id fails there before any later top-level id is checked.
		final View profileBlockedStatusView = ViewBindings.findChildViewById(rootView, R.id.profile_blocked_status);
		if (profileBlockedStatusView == null)
			throw missing(rootView, R.id.profile_blocked_status);
		// For example, if the blocked-status layout lacks its text view, the exception comes from
		// ProfileBlockedStatusBinding.bind and names that inner id. This happens even when the
		// pending-verification section is missing as well.
		final ProfileBlockedStatusBinding profileBlockedStatus = ProfileBlockedStatusBinding.bind(profileBlockedStatusView);
		final View profilePendingVerificationStatusView = ViewBindings.findChildViewById(rootView, R.id.profile_pending_verification_status);
		if (profilePendingVerificationStatusView == null)
			throw missing(rootView, R.id.profile_pending_verification_status);
		final ProfilePendingVerificationStatusBinding profilePendingVerificationStatus = ProfilePendingVerificationStatusBinding.bind(profilePendingVerificationStatusView);
		final View profileContentPersonalView = ViewBindings.findChildViewById(rootView, R.id.profile_content_personal);
		if (profileContentPersonalView == null)
			throw missing(rootView, R.id.profile_content_personal);
		final ProfilePersonalBinding profileContentPersonal = ProfilePersonalBinding.bind(profileContentPersonalView);
		// Separators are required like every other view here, so a layout without one fails in
		// bind instead of leaving the field null.
		final android.view.View profileInvoicingSeparator = ViewBindings.findChildViewById(rootView, R.id.profile_invoicing_separator);
		if (profileInvoicingSeparator == null)
			throw missing(rootView, R.id.profile_invoicing_separator);
		final View profileContentInvoicingView = ViewBindings.findChildViewById(rootView, R.id.profile_content_invoicing);
		if (profileContentInvoicingView == null)
			throw missing(rootView, R.id.profile_content_invoicing);
		final ProfileInvoicingBinding profileContentInvoicing = ProfileInvoicingBinding.bind(profileContentInvoicingView);
		final android.view.View profileCardSeparator = ViewBindings.findChildViewById(rootView, R.id.profile_card_separator);
		if (profileCardSeparator == null)
			throw missing(rootView, R.id.profile_card_separator);
		final View profileContentCardView = ViewBindings.findChildViewById(rootView, R.id.profile_content_card);
		if (profileContentCardView == null)
			throw missing(rootView, R.id.profile_content_card);
		final ProfileContentCardBinding profileContentCard = ProfileContentCardBinding.bind(profileContentCardView);
		final View profileContentDocumentsView = ViewBindings.findChildViewById(rootView, R.id.profile_content_documents);
		if (profileContentDocumentsView == null)
			throw missing(rootView, R.id.profile_content_documents);
		final ProfileContentDocumentsBinding profileContentDocuments = ProfileContentDocumentsBinding.bind(profileContentDocumentsView);
		final View profileChangePasswordView = ViewBindings.findChildViewById(rootView, R.id.profile_change_password);
		if (profileChangePasswordView == null)
			throw missing(rootView, R.id.profile_change_password);
		final ChangePasswordBinding profileChangePassword = ChangePasswordBinding.bind(profileChangePasswordView);
		// The result type of findChildViewById is taken from the assignment target. A view with
		// this id that is not a Button therefore fails with ClassCastException here, not with the
		// missing-view message.
		final android.widget.Button profileDeleteButton = ViewBindings.findChildViewById(rootView, R.id.profile_delete_button);
		if (profileDeleteButton == null)
			throw missing(rootView, R.id.profile_delete_button);
		final android.widget.FrameLayout profileLogoutContainer = ViewBindings.findChildViewById(rootView, R.id.profile_logout_container);
		if (profileLogoutContainer == null)
			throw missing(rootView, R.id.profile_logout_container);
		// Reached only after all eleven lookups succeed, so every field of the new object is
		// non-null. The root cast throws if the layout's root is not a ScrollView.
		return new ProfileBinding((android.widget.ScrollView) rootView, profileBlockedStatus, profilePendingVerificationStatus, profileContentPersonal, profileInvoicingSeparator, profileContentInvoicing, profileCardSeparator, profileContentCard, profileContentDocuments, profileChangePassword, profileDeleteButton, profileLogoutContainer);
	}

	/**
	 * Builds the exception for every failed lookup but does not throw it; the callers throw it.
	 * The resource name comes from the root's Resources in package:type/entry form.
	 */
	private static NullPointerException missing(final View rootView, final int id)
	{
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
