package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.components.MstChip;

/**
 * The root is a NestedScrollView. Ten fields are nested binding objects rather than views: id1 to
 * id4, includeLayoutInternet, tutorCard, tutorCard2, tutorCard3, upBar and viewNoResources.
 */
public final class FragmentParentActivityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MstChip Kelantan;

  @NonNull
  public final MstChip Setapak;

  @NonNull
  public final ConstraintLayout aboutCard;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ComponentSubjectReportItemBinding id1;

  @NonNull
  public final ComponentSubjectReportItemBinding id2;

  @NonNull
  public final ComponentSubjectReportItemBinding id3;

  @NonNull
  public final ComponentSubjectReportItemBinding id4;

  @NonNull
  public final ComponentNoInternetViewDownloadsBinding includeLayoutInternet;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final ImageFilterView remoteLogo;

  /**
   * textView97 and textView98 are ImageView despite their names, so calling TextView methods on
   * them will not compile.
   */
  @NonNull
  public final ImageView textView97;

  @NonNull
  public final ImageView textView98;

  @NonNull
  public final ParentActivityAboutCardBinding tutorCard;

  @NonNull
  public final ParentActivityRecentCardBinding tutorCard2;

  @NonNull
  public final ParentActivityStatsCardBinding tutorCard3;

  @NonNull
  public final MstToolbarBinding upBar;

  @NonNull
  public final LibraryNoResourceErrorBinding viewNoResources;

  @NonNull
  public final ProgressBar widgetProgressBar;

  @NonNull
  public final RelativeLayout workAllAcivityContent;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView125;

  /**
   * The three tutorCard parameters each have a different binding type, so misordering them fails
   * to compile. By contrast, id1 to id4 all share ComponentSubjectReportItemBinding, and the seven
   * TextView parameters share one type, so either group can be swapped silently.
   */
  public FragmentParentActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull MstChip Kelantan, @NonNull MstChip Setapak,
      @NonNull ConstraintLayout aboutCard, @NonNull ConstraintLayout container,
      @NonNull ComponentSubjectReportItemBinding id1, @NonNull ComponentSubjectReportItemBinding id2,
      @NonNull ComponentSubjectReportItemBinding id3, @NonNull ComponentSubjectReportItemBinding id4,
      @NonNull ComponentNoInternetViewDownloadsBinding includeLayoutInternet,
      @NonNull MaterialDivider materialDivider, @NonNull ImageFilterView remoteLogo,
      @NonNull ImageView textView97, @NonNull ImageView textView98,
      @NonNull ParentActivityAboutCardBinding tutorCard,
      @NonNull ParentActivityRecentCardBinding tutorCard2,
      @NonNull ParentActivityStatsCardBinding tutorCard3, @NonNull MstToolbarBinding upBar,
      @NonNull LibraryNoResourceErrorBinding viewNoResources,
      @NonNull ProgressBar widgetProgressBar, @NonNull RelativeLayout workAllAcivityContent,
      @NonNull TextView textView100, @NonNull TextView textView101, @NonNull TextView textView102,
      @NonNull TextView textView103, @NonNull TextView textView107, @NonNull TextView textView124,
      @NonNull TextView textView125) {
    this.rootView = rootView;
    this.Kelantan = Kelantan;
    this.Setapak = Setapak;
    this.aboutCard = aboutCard;
    this.container = container;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
    this.includeLayoutInternet = includeLayoutInternet;
    this.materialDivider = materialDivider;
    this.remoteLogo = remoteLogo;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.tutorCard = tutorCard;
    this.tutorCard2 = tutorCard2;
    this.tutorCard3 = tutorCard3;
    this.upBar = upBar;
    this.viewNoResources = viewNoResources;
    this.widgetProgressBar = widgetProgressBar;
    this.workAllAcivityContent = workAllAcivityContent;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView107 = textView107;
    this.textView124 = textView124;
    this.textView125 = textView125;
  }

  /**
   * Narrows the return type to NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
