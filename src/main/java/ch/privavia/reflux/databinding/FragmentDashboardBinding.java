/*
 * Abstract binding for the dashboard layout. Each view with an id is a public final field, set
 * once by the constructor. It also holds three bindable values: the DashboardViewModel and the
 * add-report and send-report click listeners, which concrete bindings set through the abstract
 * setters. DashboardFragment sets all three right after inflating and reads toolbar to install it
 * as the action bar.
 */
package ch.privavia.reflux.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.presentation.viewmodels.DashboardViewModel;
import ch.privavia.reflux.presentation.views.BarChart;
import ch.privavia.reflux.presentation.views.ExpandableLayout;
import ch.privavia.reflux.presentation.views.MainChart;
import ch.privavia.reflux.presentation.views.PieChart;
import ch.privavia.reflux.presentation.views.SymptomsTextView;

/**
 * Views of fragment_dashboard with an id, plus the model and the two report listeners.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * These views are found once at inflation and stay the same for the binding's whole life, so
   * callers read them here instead of looking them up.
   */
  @NonNull
  public final ImageButton btnLeftArrow;
  @NonNull
  public final ImageButton btnRightArrow;
  @NonNull
  public final BarChart chestChart;
  @NonNull
  public final PieChart conditionsChart;
  @NonNull
  public final PieChart dosageChart;
  @NonNull
  public final SymptomsTextView dullText;
  @NonNull
  public final ExpandableLayout expandableLayout;
  @NonNull
  public final TextView lblEndDate;
  @NonNull
  public final TextView lblStartDate;
  @NonNull
  public final MainChart mainChart;
  @NonNull
  public final ImageView man;
  @NonNull
  public final TextView overviewTitle;
  @NonNull
  public final BarChart stomachChart;
  @NonNull
  public final PieChart timeToIntakeChart;
  /**
   * DashboardFragment passes this toolbar to setSupportActionBar, which requires the host activity
   * to be an AppCompatActivity.
   */
  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DashboardViewModel mModel;
  /**
   * DashboardFragment sets the add listener to start a report for the click time, and the send
   * listener to call the drawer activity's onSendReportNeeded.
   */
  @Bindable
  protected View.OnClickListener mSendReportListener;
  @Bindable
  protected View.OnClickListener mAddReportListener;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches; it is handed
   * to ViewDataBinding unchanged.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnLeftArrow, ImageButton btnRightArrow, BarChart chestChart,
      PieChart conditionsChart, PieChart dosageChart, SymptomsTextView dullText,
      ExpandableLayout expandableLayout, TextView lblEndDate, TextView lblStartDate,
      MainChart mainChart, ImageView man, TextView overviewTitle, BarChart stomachChart,
      PieChart timeToIntakeChart, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftArrow = btnLeftArrow;
    this.btnRightArrow = btnRightArrow;
    this.chestChart = chestChart;
    this.conditionsChart = conditionsChart;
    this.dosageChart = dosageChart;
    this.dullText = dullText;
    this.expandableLayout = expandableLayout;
    this.lblEndDate = lblEndDate;
    this.lblStartDate = lblStartDate;
    this.mainChart = mainChart;
    this.man = man;
    this.overviewTitle = overviewTitle;
    this.stomachChart = stomachChart;
    this.timeToIntakeChart = timeToIntakeChart;
    this.toolbar = toolbar;
  }

  /**
   * All three setters accept null.
   */
  public abstract void setModel(@Nullable DashboardViewModel model);

  public abstract void setSendReportListener(@Nullable View.OnClickListener sendReportListener);

  public abstract void setAddReportListener(@Nullable View.OnClickListener addReportListener);
}
