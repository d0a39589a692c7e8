/*
 * Holds typed references to the fourteen required child views of the login form layout: title,
 * content group, submit button, inner coordinator, email, password and phone fields with their
 * input layouts, two checkboxes, toolbar and loading view. Both inflate overloads end in bind,
 * which looks each child up by ID in a fixed order. bind returns a filled instance only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the ID of the first view it
 * failed to find. The references are final and set once, so an instance stays tied to the views
 * found at bind time.
 */
package app.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.FormLayoutIds;
import login.FormViewIds;

import androidx.viewbinding.ViewBindings;

import seat.code.galnotec.core.view.loading.LoadingView;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is a ConstraintLayout here, not a CoordinatorLayout; getRoot returns it with that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Group helper, looked up like any other child, so the layout must declare it
   * or bind fails.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * A CoordinatorLayout nested inside the root, distinct from rootView itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Private so instances come only from bind, with every argument already checked for null.
   */
  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull Group contentGroup, @NonNull MaterialButton submitButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailInput, @NonNull LoadingView loadingView,
      @NonNull CheckBox rememberCheckBox, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordInput, @NonNull CheckBox termsCheckBox,
      @NonNull Toolbar toolbar, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText phoneInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.submitButton = submitButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.loadingView = loadingView;
    this.rememberCheckBox = rememberCheckBox;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.termsCheckBox = termsCheckBox;
    this.toolbar = toolbar;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; false defers attachment to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(FormLayoutIds.loginForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with an error.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and leaving id at the
    // ID just tried. For example, if every view up to the submit button is found but
    // coordinatorLayout is not, id equals FormViewIds.coordinatorLayout when control reaches the
    // code after the block.
    missingId: {
      id = FormViewIds.titleText;
      // findChildViewById searches the descendants of rootView only; a view with the right ID but
      // a different class makes the cast throw ClassCastException.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FormViewIds.contentGroup;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = FormViewIds.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = FormViewIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = FormViewIds.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = FormViewIds.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = FormViewIds.loadingView;
      // The loading view is a project view class and is cast the same way as the platform views.
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = FormViewIds.rememberCheckBox;
      CheckBox rememberCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = FormViewIds.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = FormViewIds.passwordInput;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = FormViewIds.termsCheckBox;
      CheckBox termsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = FormViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = FormViewIds.phoneLayout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = FormViewIds.phoneInput;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, titleText, contentGroup,
          submitButton, coordinatorLayout, emailLayout, emailInput, loadingView, rememberCheckBox,
          passwordLayout, passwordInput, termsCheckBox, toolbar, phoneLayout, phoneInput);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
