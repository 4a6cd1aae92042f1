package com.norretia.cutout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norretia.cutout.R;

/**
 * A view Binding class for layout: add_text_fragment file.
 */
public final class AddTextFragmentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /** A view from layout add_text_fragment. */
  @NonNull public final LinearLayout llText;
  /** A view from layout add_text_fragment. */
  @NonNull public final RecyclerView recyclerView;
  /** A view from layout add_text_fragment. */
  @NonNull public final ImageView textColor;
  /** A view from layout add_text_fragment. */
  @NonNull public final EditText textInput;

  private AddTextFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView textColor,
      @NonNull EditText textInput) {
    this.rootView = rootView;
    this.llText = llText;
    this.recyclerView = recyclerView;
    this.textColor = textColor;
    this.textInput = textInput;
  }

  /** Get root view of this ViewBinding. */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates an {@link AddTextFragmentBinding} using given layout inflater. */
  @NonNull
  public static AddTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates an {@link AddTextFragmentBinding} using given layout inflater. */
  @NonNull
  public static AddTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, reaches bind. Passing
    // attachToParent true with a null parent throws NullPointerException below.
    final View root = inflater.inflate(R.layout.add_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an {@link AddTextFragmentBinding} to an inflated view. */
  @NonNull
  public static AddTextFragmentBinding bind(@NonNull View rootView) {
    // llText is the root itself. It is cast before any lookup, so a root that is not a
    // LinearLayout throws ClassCastException before any missing-view check.
    LinearLayout llText = (LinearLayout) rootView;

    int id;
    // id holds the ID being looked up, so after a break the error names the first missing view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_color;
      ImageView textColor = rootView.findViewById(R.id.text_color);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = rootView.findViewById(R.id.text_input);
      if (textInput == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llText, so getRoot() and llText are the same
      // object.
      return new AddTextFragmentBinding(llText, llText, recyclerView, textColor, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
