/*
 * Binds the permission layout, which holds an included card, a Footer and a ConstraintLayout root
 * that is also exposed as idcheckioSdkPermission. The card is not stored as a plain view. Instead,
 * bind finds its root and passes it to IdcheckioSdkCardGenericBinding.bind, so callers reach the
 * card's children through a nested binding. Lookups run card first, then footer.
 */
package com.welnolin.idcheckio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.idcheckio.sdk.ResourceIds;
import com.welnolin.idcheckio.sdk.service.view.customview.Footer;

public final class IpsFragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child found under idcheckio_sdk_card_pvid, not the card view
   * itself.
   */
  @NonNull
  public final IdcheckioSdkCardGenericBinding idcheckioSdkCardPvid;

  @NonNull
  public final Footer idcheckioSdkFooter;

  @NonNull
  public final ConstraintLayout idcheckioSdkPermission;

  private IpsFragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdcheckioSdkCardGenericBinding idcheckioSdkCardPvid,
      @NonNull Footer idcheckioSdkFooter, @NonNull ConstraintLayout idcheckioSdkPermission) {
    this.rootView = rootView;
    this.idcheckioSdkCardPvid = idcheckioSdkCardPvid;
    this.idcheckioSdkFooter = idcheckioSdkFooter;
    this.idcheckioSdkPermission = idcheckioSdkPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpsFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpsFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.ips_fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpsFragmentPermissionBinding bind(@NonNull View rootView) {
    // Each required child view must be present; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.Ids.idcheckio_sdk_card_pvid;
      // Typed only as View, because all that is needed here is the card's root to pass to the
      // nested bind.
      View idcheckioSdkCardPvid = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkCardPvid == null) {
        break missingId;
      }
      // Runs before the footer lookup, so anything the nested bind throws surfaces before the
      // footer is checked.
      IdcheckioSdkCardGenericBinding binding_idcheckioSdkCardPvid = IdcheckioSdkCardGenericBinding.bind(idcheckioSdkCardPvid);

      id = ResourceIds.Ids.idcheckio_sdk_footer;
      Footer idcheckioSdkFooter = ViewBindings.findChildViewById(rootView, id);
      if (idcheckioSdkFooter == null) {
        break missingId;
      }

      ConstraintLayout idcheckioSdkPermission = (ConstraintLayout) rootView;

      return new IpsFragmentPermissionBinding((ConstraintLayout) rootView,
          binding_idcheckioSdkCardPvid, idcheckioSdkFooter, idcheckioSdkPermission);
    }
    // id holds whichever identifier broke out of the block, either the card's or the footer's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
