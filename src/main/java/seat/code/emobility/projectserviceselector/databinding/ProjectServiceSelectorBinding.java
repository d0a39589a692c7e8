/*
 * Typed handles to the project and service selector layout: the back button, the tenant and
 * project titles, two info cards and the service list. inflate builds the layout and passes its
 * root to bind. bind looks up the six children in a fixed order and returns them together, or
 * throws, naming the first one missing.
 */
package seat.code.emobility.projectserviceselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import seat.code.emobility.projectserviceselector.widget.InfoCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import seat.code.emobility.projectserviceselector.R;

/**
 * View binding for project_service_selector.xml.
 */
public final class ProjectServiceSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView tenantTitle;

  @NonNull
  public final InfoCardView tenantInfoCard;

  @NonNull
  public final TextView projectTitle;

  @NonNull
  public final InfoCardView infoCard;

  @NonNull
  public final RecyclerView serviceList;

  /**
   * Private, so each instance comes from bind with all six views found.
   */
  private ProjectServiceSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull TextView tenantTitle, @NonNull InfoCardView tenantInfoCard, @NonNull TextView projectTitle, @NonNull InfoCardView infoCard, @NonNull RecyclerView serviceList) {
    this.rootView = rootView;
    this.back = back;
    this.tenantTitle = tenantTitle;
    this.tenantInfoCard = tenantInfoCard;
    this.projectTitle = projectTitle;
    this.infoCard = infoCard;
    this.serviceList = serviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectServiceSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives only layout parameters. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.project_service_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectServiceSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tenant_title;
      TextView tenantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tenantTitle == null) {
        break missingId;
      }

      id = R.id.tenant_info_card;
      // The views under tenant_info_card and info_card must be InfoCardView instances for these
      // lookups to return them as that type.
      InfoCardView tenantInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (tenantInfoCard == null) {
        break missingId;
      }

      id = R.id.project_title;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.info_card;
      InfoCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout.
      return new ProjectServiceSelectorBinding((LinearLayout) rootView, back, tenantTitle, tenantInfoCard, projectTitle, infoCard, serviceList);
    }
    // For example, if back and tenant_title are present but tenant_info_card is missing, id still
    // holds R.id.tenant_info_card here, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
