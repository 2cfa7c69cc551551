/*
 * Holds the views of the dialog_user_sell_preference layout: two description text views and a yes
 * button under a LinearLayout root. Either inflate overload inflates the layout detached and hands
 * the root to bind. bind resolves the ids in the order consent_description, link_description, yes
 * and stops at the first one missing. It then reports that id's resource name in a
 * NullPointerException instead of returning a partial binding.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortevan.reuters.cnjp.R;

public final class DialogUserSellPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consentDescription;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final Button yesButton;

  private DialogUserSellPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView consentDescription, @NonNull TextView linkDescription,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.consentDescription = consentDescription;
    this.linkDescription = linkDescription;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSellPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSellPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root itself. When attachToParent is
    // true the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_user_sell_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSellPreferenceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.consent_description;
      TextView consentDescription = rootView.findViewById(id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.link_description;
      TextView linkDescription = rootView.findViewById(id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      return new DialogUserSellPreferenceBinding((LinearLayout) rootView, consentDescription,
          linkDescription, yesButton);
    }
    // Reached only through a break, with id holding the first view id that was not found. For
    // example, a layout lacking link_description reports that name even though consent_description
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
