/*
 * Gives typed access to the fragment_more layout, a ScrollView holding an avatar, a card, two
 * icons, eight text views, a container, a button, three dividers, twelve MoreItemBinding rows, two
 * disabled rows and a version row. The inflate overloads build the tree and call bind. bind looks
 * up all thirty-two children by id in one fixed order and stops at the first missing one with a
 * NullPointerException naming its resource. Rows of the MoreItemBinding type are wrapped through
 * its bind method. The disabled rows and the version row are wrapped by constructing their Impl
 * classes with a null first argument.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. It is typed as ScrollView because bind casts the passed root
   * to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final CardView card;

  /**
   * Declared before firstIcon, and bind also looks up secondIcon first, so a layout lacking both
   * icons reports secondIcon.
   */
  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton button;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Twelve rows share MoreItemBinding, and each field is a separate instance over its own row
   * view.
   */
  @NonNull
  public final MoreItemBinding firstItem;

  @NonNull
  public final MoreItemBinding secondItem;

  @NonNull
  public final MoreItemBinding thirdItem;

  @NonNull
  public final MoreItemBinding fourthItem;

  @NonNull
  public final MoreItemBinding fifthItem;

  @NonNull
  public final MoreItemBinding sixthItem;

  @NonNull
  public final MoreItemBinding seventhItem;

  @NonNull
  public final MoreItemBinding eighthItem;

  @NonNull
  public final MoreItemBinding ninthItem;

  @NonNull
  public final MoreItemBinding tenthItem;

  @NonNull
  public final MoreItemBinding eleventhItem;

  @NonNull
  public final MoreItemBinding twelfthItem;

  /**
   * These two use MoreItemDisabledBinding, a type distinct from the rows above, and bind builds
   * them through a constructor rather than a static bind.
   */
  @NonNull
  public final MoreItemDisabledBinding firstDisabledItem;

  @NonNull
  public final MoreItemDisabledBinding secondDisabledItem;

  /**
   * Wraps the version row view and is created in bind through ItemVersionBindingImpl.
   */
  @NonNull
  public final ItemVersionBinding versionItem;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check. The argument order must match the call at the end of bind. Several neighbours share a
   * type, such as the eight TextViews, so a swap there would still compile.
   */
  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull ImageFilterView avatar, @NonNull CardView card, @NonNull ImageView secondIcon, @NonNull ImageView firstIcon, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull ConstraintLayout container, @NonNull MaterialButton button, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull MoreItemBinding firstItem, @NonNull MoreItemBinding secondItem, @NonNull MoreItemBinding thirdItem, @NonNull MoreItemBinding fourthItem, @NonNull MoreItemBinding fifthItem, @NonNull MoreItemBinding sixthItem, @NonNull MoreItemBinding seventhItem, @NonNull MoreItemBinding eighthItem, @NonNull MoreItemBinding ninthItem, @NonNull MoreItemBinding tenthItem, @NonNull MoreItemBinding eleventhItem, @NonNull MoreItemBinding twelfthItem, @NonNull MoreItemDisabledBinding firstDisabledItem, @NonNull MoreItemDisabledBinding secondDisabledItem, @NonNull ItemVersionBinding versionItem) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.card = card;
    this.secondIcon = secondIcon;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.container = container;
    this.button = button;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.ninthItem = ninthItem;
    this.tenthItem = tenthItem;
    this.eleventhItem = eleventhItem;
    this.twelfthItem = twelfthItem;
    this.firstDisabledItem = firstDisabledItem;
    this.secondDisabledItem = secondDisabledItem;
    this.versionItem = versionItem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root ScrollView gets no layout params from a container at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the ScrollView itself instead of parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the message after the block names the id that failed.
    int id;
    missingId: {
      // The order of lookups here decides which id is reported when several are missing; it starts
      // with avatar and ends with versionItem.
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighthText;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // container is a ConstraintLayout below the ScrollView root, not the root itself, because
      // findChildViewById searches only the root's descendants.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The three dividers are stored as View, so any widget carrying these ids satisfies the
      // check.
      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // From here each row is found as a plain View, checked for null, then wrapped, so a wrapper
      // is never built on a missing view.
      id = R.id.firstItem;
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      // If MoreItemBinding.bind itself throws, that exception escapes bind directly instead of
      // reaching the missing-id message below.
      MoreItemBinding firstItem = MoreItemBinding.bind(firstItemView);

      id = R.id.secondItem;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      MoreItemBinding secondItem = MoreItemBinding.bind(secondItemView);

      id = R.id.thirdItem;
      View thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }
      MoreItemBinding thirdItem = MoreItemBinding.bind(thirdItemView);

      id = R.id.fourthItem;
      View fourthItemView = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemView == null) {
        break missingId;
      }
      MoreItemBinding fourthItem = MoreItemBinding.bind(fourthItemView);

      id = R.id.fifthItem;
      View fifthItemView = ViewBindings.findChildViewById(rootView, id);
      if (fifthItemView == null) {
        break missingId;
      }
      MoreItemBinding fifthItem = MoreItemBinding.bind(fifthItemView);

      id = R.id.sixthItem;
      View sixthItemView = ViewBindings.findChildViewById(rootView, id);
      if (sixthItemView == null) {
        break missingId;
      }
      MoreItemBinding sixthItem = MoreItemBinding.bind(sixthItemView);

      id = R.id.seventhItem;
      View seventhItemView = ViewBindings.findChildViewById(rootView, id);
      if (seventhItemView == null) {
        break missingId;
      }
      MoreItemBinding seventhItem = MoreItemBinding.bind(seventhItemView);

      id = R.id.eighthItem;
      View eighthItemView = ViewBindings.findChildViewById(rootView, id);
      if (eighthItemView == null) {
        break missingId;
      }
      MoreItemBinding eighthItem = MoreItemBinding.bind(eighthItemView);

      id = R.id.ninthItem;
      View ninthItemView = ViewBindings.findChildViewById(rootView, id);
      if (ninthItemView == null) {
        break missingId;
      }
      MoreItemBinding ninthItem = MoreItemBinding.bind(ninthItemView);

      id = R.id.tenthItem;
      View tenthItemView = ViewBindings.findChildViewById(rootView, id);
      if (tenthItemView == null) {
        break missingId;
      }
      MoreItemBinding tenthItem = MoreItemBinding.bind(tenthItemView);

      id = R.id.eleventhItem;
      View eleventhItemView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhItemView == null) {
        break missingId;
      }
      MoreItemBinding eleventhItem = MoreItemBinding.bind(eleventhItemView);

      id = R.id.twelfthItem;
      View twelfthItemView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthItemView == null) {
        break missingId;
      }
      MoreItemBinding twelfthItem = MoreItemBinding.bind(twelfthItemView);

      // The disabled rows are wrapped by calling the MoreItemDisabledBindingImpl constructor with
      // null as its first argument, instead of a static bind method.
      id = R.id.firstDisabledItem;
      View firstDisabledItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstDisabledItemView == null) {
        break missingId;
      }
      MoreItemDisabledBinding firstDisabledItem = new MoreItemDisabledBindingImpl(null, firstDisabledItemView);

      id = R.id.secondDisabledItem;
      View secondDisabledItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondDisabledItemView == null) {
        break missingId;
      }
      MoreItemDisabledBinding secondDisabledItem = new MoreItemDisabledBindingImpl(null, secondDisabledItemView);

      id = R.id.versionItem;
      View versionItemView = ViewBindings.findChildViewById(rootView, id);
      if (versionItemView == null) {
        break missingId;
      }
      // Built the same way as the disabled rows, but with ItemVersionBindingImpl.
      ItemVersionBinding versionItem = new ItemVersionBindingImpl(null, versionItemView);

      // Reached only when all thirty-two lookups succeeded. The ScrollView cast throws
      // ClassCastException for any other root type.
      return new FragmentMoreBinding((ScrollView) rootView, avatar, card, secondIcon, firstIcon, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, container, button, firstDivider, secondDivider, thirdDivider, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, seventhItem, eighthItem, ninthItem, tenthItem, eleventhItem, twelfthItem, firstDisabledItem, secondDisabledItem, versionItem);
    }
    // Example: a layout without thirdDivider passes the first sixteen checks and breaks at the
    // seventeenth, so the message ends with the thirdDivider resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
