/*
 * Binds the fragment_parent_activity layout, a LinearLayout root, and exposes seventeen views and
 * ten nested bindings. The nested bindings include a toolbar, a no-internet panel, three cards,
 * four subject report rows sharing ComponentSubjectReportItemBinding, and a no-resource panel. The
 * inflate overloads create the tree and call bind, which walks twenty-seven ids in one fixed
 * order. Each nested view is found as a plain view, null-checked, then wrapped by its own
 * binding's bind. The first id not found ends the walk with a NullPointerException naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentParentActivityBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the toolbar view, which is the first id bind checks.
   */
  @NonNull
  public final MstToolbarBinding mstToolbar;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Filled from the view with id ivBack, so this field's name does not match its layout id; look
   * for R.id.ivBack when changing the layout.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final TextView tvStudentProfile;

  @NonNull
  public final TextView tvActivityAbout;

  @NonNull
  public final ParentActivityAboutCardBinding layoutAbout;

  @NonNull
  public final ParentActivityStatsCardBinding layoutStats;

  @NonNull
  public final ParentActivityRecentCardBinding layoutRecentActivity;

  @NonNull
  public final TextView tvActivityReport;

  @NonNull
  public final TextView tvActivitySubjectName;

  @NonNull
  public final ImageView ivDropdownSubject;

  @NonNull
  public final TextView tvActivitySubjectInfo;

  @NonNull
  public final MstChip chipSubjectSummary;

  @NonNull
  public final ProgressBar progressBarActivity;

  /**
   * Four fields share ComponentSubjectReportItemBinding, each over a separate view, so only the
   * field tells them apart.
   */
  @NonNull
  public final ComponentSubjectReportItemBinding componentAssignment;

  @NonNull
  public final ComponentSubjectReportItemBinding componentEbook;

  @NonNull
  public final ComponentSubjectReportItemBinding componentIvy;

  @NonNull
  public final ComponentSubjectReportItemBinding componentLiveSession;

  /**
   * Kept as a plain View, so any view class under dividerActivityBottom passes.
   */
  @NonNull
  public final View dividerActivityBottom;

  @NonNull
  public final LibraryNoResourceErrorBinding noResourceLayout;

  /**
   * Private, so every instance has passed bind's checks. The four
   * ComponentSubjectReportItemBinding parameters sit side by side, so swapping them here or in
   * bind's call would still compile.
   */
  private FragmentParentActivityBinding(@NonNull LinearLayout rootView, @NonNull MstToolbarBinding mstToolbar, @NonNull RelativeLayout rlNoInternet, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet, @NonNull CoordinatorLayout clMain, @NonNull ConstraintLayout clTitleBar, @NonNull ImageView firstIcon, @NonNull ImageFilterView ifvStudent, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName, @NonNull MstChip chipLite, @NonNull TextView tvStudentProfile, @NonNull TextView tvActivityAbout, @NonNull ParentActivityAboutCardBinding layoutAbout, @NonNull ParentActivityStatsCardBinding layoutStats, @NonNull ParentActivityRecentCardBinding layoutRecentActivity, @NonNull TextView tvActivityReport, @NonNull TextView tvActivitySubjectName, @NonNull ImageView ivDropdownSubject, @NonNull TextView tvActivitySubjectInfo, @NonNull MstChip chipSubjectSummary, @NonNull ProgressBar progressBarActivity, @NonNull ComponentSubjectReportItemBinding componentAssignment, @NonNull ComponentSubjectReportItemBinding componentEbook, @NonNull ComponentSubjectReportItemBinding componentIvy, @NonNull ComponentSubjectReportItemBinding componentLiveSession, @NonNull View dividerActivityBottom, @NonNull LibraryNoResourceErrorBinding noResourceLayout) {
    this.rootView = rootView;
    this.mstToolbar = mstToolbar;
    this.rlNoInternet = rlNoInternet;
    this.componentNoInternet = componentNoInternet;
    this.clMain = clMain;
    this.clTitleBar = clTitleBar;
    this.firstIcon = firstIcon;
    this.ifvStudent = ifvStudent;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
    this.chipLite = chipLite;
    this.tvStudentProfile = tvStudentProfile;
    this.tvActivityAbout = tvActivityAbout;
    this.layoutAbout = layoutAbout;
    this.layoutStats = layoutStats;
    this.layoutRecentActivity = layoutRecentActivity;
    this.tvActivityReport = tvActivityReport;
    this.tvActivitySubjectName = tvActivitySubjectName;
    this.ivDropdownSubject = ivDropdownSubject;
    this.tvActivitySubjectInfo = tvActivitySubjectInfo;
    this.chipSubjectSummary = chipSubjectSummary;
    this.progressBarActivity = progressBarActivity;
    this.componentAssignment = componentAssignment;
    this.componentEbook = componentEbook;
    this.componentIvy = componentIvy;
    this.componentLiveSession = componentLiveSession;
    this.dividerActivityBottom = dividerActivityBottom;
    this.noResourceLayout = noResourceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes get no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_parent_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it names the missing view.
    int id;
    missingId: {
      // The toolbar is looked up first, so a layout without it reports mstToolbar whatever else is
      // missing.
      id = R.id.mstToolbar;
      View mstToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mstToolbarView == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before the next lookup. If
      // MstToolbarBinding.bind throws, that exception escapes instead of the missing-id one.
      MstToolbarBinding mstToolbar = MstToolbarBinding.bind(mstToolbarView);
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.componentNoInternet;
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);
      id = R.id.clMain;
      CoordinatorLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }
      // The id here is ivBack while the local and the field are firstIcon, so the missing-id
      // message would show the ivBack name.
      id = R.id.ivBack;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }
      id = R.id.tvStudentNickName;
      TextView tvStudentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickName == null) {
        break missingId;
      }
      id = R.id.chipLite;
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.tvStudentProfile;
      TextView tvStudentProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentProfile == null) {
        break missingId;
      }
      id = R.id.tvActivityAbout;
      TextView tvActivityAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAbout == null) {
        break missingId;
      }
      // Each of the three cards is found as a View and then wrapped by its own binding type.
      id = R.id.layoutAbout;
      View layoutAboutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutView == null) {
        break missingId;
      }
      ParentActivityAboutCardBinding layoutAbout = ParentActivityAboutCardBinding.bind(layoutAboutView);
      id = R.id.layoutStats;
      View layoutStatsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatsView == null) {
        break missingId;
      }
      ParentActivityStatsCardBinding layoutStats = ParentActivityStatsCardBinding.bind(layoutStatsView);
      id = R.id.layoutRecentActivity;
      View layoutRecentActivityView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentActivityView == null) {
        break missingId;
      }
      ParentActivityRecentCardBinding layoutRecentActivity = ParentActivityRecentCardBinding.bind(layoutRecentActivityView);
      id = R.id.tvActivityReport;
      TextView tvActivityReport = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityReport == null) {
        break missingId;
      }
      id = R.id.tvActivitySubjectName;
      TextView tvActivitySubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubjectName == null) {
        break missingId;
      }
      id = R.id.ivDropdownSubject;
      ImageView ivDropdownSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownSubject == null) {
        break missingId;
      }
      id = R.id.tvActivitySubjectInfo;
      TextView tvActivitySubjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubjectInfo == null) {
        break missingId;
      }
      id = R.id.chipSubjectSummary;
      MstChip chipSubjectSummary = ViewBindings.findChildViewById(rootView, id);
      if (chipSubjectSummary == null) {
        break missingId;
      }
      id = R.id.progressBarActivity;
      ProgressBar progressBarActivity = ViewBindings.findChildViewById(rootView, id);
      if (progressBarActivity == null) {
        break missingId;
      }
      // The four subject report rows are all wrapped by ComponentSubjectReportItemBinding.bind,
      // each on the view found for its own id.
      id = R.id.componentAssignment;
      View componentAssignmentView = ViewBindings.findChildViewById(rootView, id);
      if (componentAssignmentView == null) {
        break missingId;
      }
      ComponentSubjectReportItemBinding componentAssignment = ComponentSubjectReportItemBinding.bind(componentAssignmentView);
      id = R.id.componentEbook;
      View componentEbookView = ViewBindings.findChildViewById(rootView, id);
      if (componentEbookView == null) {
        break missingId;
      }
      ComponentSubjectReportItemBinding componentEbook = ComponentSubjectReportItemBinding.bind(componentEbookView);
      id = R.id.componentIvy;
      View componentIvyView = ViewBindings.findChildViewById(rootView, id);
      if (componentIvyView == null) {
        break missingId;
      }
      ComponentSubjectReportItemBinding componentIvy = ComponentSubjectReportItemBinding.bind(componentIvyView);
      id = R.id.componentLiveSession;
      View componentLiveSessionView = ViewBindings.findChildViewById(rootView, id);
      if (componentLiveSessionView == null) {
        break missingId;
      }
      ComponentSubjectReportItemBinding componentLiveSession = ComponentSubjectReportItemBinding.bind(componentLiveSessionView);
      id = R.id.dividerActivityBottom;
      View dividerActivityBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivityBottom == null) {
        break missingId;
      }
      // The no-resource panel is the last lookup, so reaching its wrap means all twenty-six
      // earlier ids were found.
      id = R.id.noResourceLayout;
      View noResourceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noResourceLayoutView == null) {
        break missingId;
      }
      LibraryNoResourceErrorBinding noResourceLayout = LibraryNoResourceErrorBinding.bind(noResourceLayoutView);

      // Casts the root to LinearLayout; another type throws ClassCastException.
      return new FragmentParentActivityBinding((LinearLayout) rootView, mstToolbar, rlNoInternet, componentNoInternet, clMain, clTitleBar, firstIcon, ifvStudent, tvStudentName, tvStudentNickName, chipLite, tvStudentProfile, tvActivityAbout, layoutAbout, layoutStats, layoutRecentActivity, tvActivityReport, tvActivitySubjectName, ivDropdownSubject, tvActivitySubjectInfo, chipSubjectSummary, progressBarActivity, componentAssignment, componentEbook, componentIvy, componentLiveSession, dividerActivityBottom, noResourceLayout);
    }
    // Example: with layoutStats absent, the walk passes thirteen ids, including three nested
    // wraps, then breaks on the fourteenth and reports layoutStats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
