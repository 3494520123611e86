/*
 * Inflates fragment_contact_register and exposes its twelve form views as typed non-null fields:
 * close and contact buttons, the baptism check box and chips, five text fields, the message field
 * and the progress bar. Callers use either inflate overload or call bind directly, and every path
 * ends in bind. bind looks up each view under the root in turn and returns an instance only when
 * all of them were found. The private constructor only stores what bind found, so a held instance
 * never has a null view.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.jesusfaith.R;
import com.google.android.material.chip.Chip;

/**
 * Binding for fragment_contact_register: a FrameLayout root whose form views are all required.
 */
public final class FragmentContactRegisterBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final CheckBox cbWantBeBaptized;

  /**
   * chipBaptized and chipNoBaptized are two independent Chip views; nothing in this class links
   * their checked states.
   */
  @NonNull
  public final Chip chipBaptized;

  @NonNull
  public final Chip chipNoBaptized;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ProgressBar progressBarRegister;

  private FragmentContactRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnContact, @NonNull CheckBox cbWantBeBaptized, @NonNull Chip chipBaptized,
      @NonNull Chip chipNoBaptized, @NonNull EditText etAge, @NonNull EditText etCity,
      @NonNull EditText etEmail, @NonNull EditText etMessage, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull ProgressBar progressBarRegister) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContact = btnContact;
    this.cbWantBeBaptized = cbWantBeBaptized;
    this.chipBaptized = chipBaptized;
    this.chipNoBaptized = chipNoBaptized;
    this.etAge = etAge;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etName = etName;
    this.etPhone = etPhone;
    this.progressBarRegister = progressBarRegister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which still lends its
    // layout params; attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_contact_register, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the one-argument overload passes null
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so when several views are absent the message names
      // the first in that order: with et_city and et_phone both gone, it reports et_city.
      id = R.id.btn_close;
      // findChildViewById searches the descendants of rootView, so a view may sit at any depth. A
      // view of another class under this id fails the typed assignment with ClassCastException
      // rather than counting as missing.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.cb_want_be_baptized;
      CheckBox cbWantBeBaptized = ViewBindings.findChildViewById(rootView, id);
      if (cbWantBeBaptized == null) {
        break missingId;
      }

      id = R.id.chip_baptized;
      Chip chipBaptized = ViewBindings.findChildViewById(rootView, id);
      if (chipBaptized == null) {
        break missingId;
      }

      id = R.id.chip_no_baptized;
      Chip chipNoBaptized = ViewBindings.findChildViewById(rootView, id);
      if (chipNoBaptized == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar_register;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs a FrameLayout root.
      return new FragmentContactRegisterBinding((FrameLayout) rootView, btnClose, btnContact,
          cbWantBeBaptized, chipBaptized, chipNoBaptized, etAge, etCity, etEmail, etMessage, etName,
          etPhone, progressBarRegister);
    }
    // id still holds the value set just before the failed lookup, so getResourceName names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
