/*
 * Maps layout resource ids and view tags to binding classes for ten app layouts, and binding field
 * ids to their names. getDataBinder turns an R.layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one tag that layout accepts,
 * and constructs the matching BindingImpl. getLayoutId goes the other way, from that tag string
 * back to the R.layout id. The two nested holder classes keep the reverse tables, and the JVM
 * builds each one only when its sKeys field is first read. collectDependencies chains in the
 * library's base-adapter mapper.
 */
package ch.privavia.reflux;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.databinding.ControlTourBindingImpl;
import ch.privavia.reflux.databinding.FragmentDashboardBindingImpl;
import ch.privavia.reflux.databinding.FragmentFeelingBindingImpl;
import ch.privavia.reflux.databinding.FragmentFoodHabitsBindingImpl;
import ch.privavia.reflux.databinding.FragmentInfoBindingImpl;
import ch.privavia.reflux.databinding.FragmentQuestionsBindingImpl;
import ch.privavia.reflux.databinding.FragmentReportCompleteBindingImpl;
import ch.privavia.reflux.databinding.FragmentSettingsBindingImpl;
import ch.privavia.reflux.databinding.FragmentSymptomsBindingImpl;
import ch.privavia.reflux.databinding.FragmentTourBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 10 and must stay above zero. SparseIntArray.get returns 0 for an
   * unregistered layout, and getDataBinder treats 0 as a layout it does not handle. A new layout
   * needs a fresh positive code, a put in the static block and a switch case.
   */
  private static final int LAYOUT_CONTROLTOUR = 1;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 2;

  private static final int LAYOUT_FRAGMENTFEELING = 3;

  private static final int LAYOUT_FRAGMENTFOODHABITS = 4;

  private static final int LAYOUT_FRAGMENTINFO = 5;

  private static final int LAYOUT_FRAGMENTQUESTIONS = 6;

  private static final int LAYOUT_FRAGMENTREPORTCOMPLETE = 7;

  private static final int LAYOUT_FRAGMENTSETTINGS = 8;

  private static final int LAYOUT_FRAGMENTSYMPTOMS = 9;

  private static final int LAYOUT_FRAGMENTTOUR = 10;

  /**
   * Keyed by R.layout id and valued by the local codes. It is filled once in the static block when
   * the class loads and is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_tour, LAYOUT_CONTROLTOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feeling, LAYOUT_FRAGMENTFEELING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_habits, LAYOUT_FRAGMENTFOODHABITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questions, LAYOUT_FRAGMENTQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_complete, LAYOUT_FRAGMENTREPORTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_symptoms, LAYOUT_FRAGMENTSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tour, LAYOUT_FRAGMENTTOUR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_info gives 5, the switch picks LAYOUT_FRAGMENTINFO, and a root
    // tagged "layout/fragment_info_0" yields a FragmentInfoBindingImpl. A layout missing from the
    // table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout here accepts exactly one tag, the one ending in _0. A missing tag throws
      // RuntimeException, and any other tag throws IllegalArgumentException naming the layout and
      // the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTROLTOUR: {
          if("layout/control_tour_0".equals(tag)) {
            return new ControlTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for control_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEELING: {
          if("layout/fragment_feeling_0".equals(tag)) {
            return new FragmentFeelingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feeling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOODHABITS: {
          if("layout/fragment_food_habits_0".equals(tag)) {
            return new FragmentFoodHabitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food_habits is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONS: {
          if("layout/fragment_questions_0".equals(tag)) {
            return new FragmentQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTCOMPLETE: {
          if("layout/fragment_report_complete_0".equals(tag)) {
            return new FragmentReportCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYMPTOMS: {
          if("layout/fragment_symptoms_0".equals(tag)) {
            return new FragmentSymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOUR: {
          if("layout/fragment_tour_0".equals(tag)) {
            return new FragmentTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tour is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of the ten registered in this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root overload, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout this only requires the first view to carry a tag, and throws
    // otherwise. Every path through this method ends by returning null, so no binding is ever
    // built from a view array here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the tag check in getDataBinder: "layout/fragment_tour_0" returns
    // R.layout.fragment_tour. A null or unknown tag returns 0, the same absent value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 40, so an unknown id yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a fresh one-element list holding a new instance of the library's
    // base-adapter mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding field names indexed by ids 0 to 40, with 0 as "_all"; the capacity of 41 equals the
   * entry count. As a nested static holder, its table is built on the first convertBrIdToString
   * call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "addReportListener");
      sKeys.put(3, "background");
      sKeys.put(4, "canEditFoodHabits");
      sKeys.put(5, "chestSymptomsState");
      sKeys.put(6, "clearDataListener");
      sKeys.put(7, "combineWithMealAnswer");
      sKeys.put(8, "combineWithMealVisible");
      sKeys.put(9, "conditionVisible");
      sKeys.put(10, "daysGone");
      sKeys.put(11, "didTakeMedicationAnswer");
      sKeys.put(12, "dosageAnswer");
      sKeys.put(13, "dosageData");
      sKeys.put(14, "dosageVisible");
      sKeys.put(15, "feelingData");
      sKeys.put(16, "foodHabitsAnswer");
      sKeys.put(17, "foodHabitsVisible");
      sKeys.put(18, "hasDosageVisible");
      sKeys.put(19, "hasPrescriptionMedicationVisible");
      sKeys.put(20, "influencers");
      sKeys.put(21, "influencersVisible");
      sKeys.put(22, "intakeData");
      sKeys.put(23, "intakeVisible");
      sKeys.put(24, "interval");
      sKeys.put(25, "listener");
      sKeys.put(26, "medication");
      sKeys.put(27, "model");
      sKeys.put(28, "prescriptionFreeAnswer");
      sKeys.put(29, "prescriptionFreeMedicationVisible");
      sKeys.put(30, "secondStepVisible");
      sKeys.put(31, "sendReportListener");
      sKeys.put(32, "stomachSymptomsState");
      sKeys.put(33, "summary");
      sKeys.put(34, "summaryVisible");
      sKeys.put(35, "symptomsBurning");
      sKeys.put(36, "symptomsChest");
      sKeys.put(37, "symptomsDull");
      sKeys.put(38, "symptomsStomach");
      sKeys.put(39, "symptomsVisible");
      sKeys.put(40, "title");
    }
  }

  /**
   * Maps tag strings to R.layout ids for the same ten layouts as INTERNAL_LAYOUT_ID_LOOKUP. The
   * keys must equal the tags tested in getDataBinder, or getLayoutId and getDataBinder will
   * disagree about a layout. The table is built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/control_tour_0", ch.privavia.reflux.R.layout.control_tour);
      sKeys.put("layout/fragment_dashboard_0", ch.privavia.reflux.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_feeling_0", ch.privavia.reflux.R.layout.fragment_feeling);
      sKeys.put("layout/fragment_food_habits_0", ch.privavia.reflux.R.layout.fragment_food_habits);
      sKeys.put("layout/fragment_info_0", ch.privavia.reflux.R.layout.fragment_info);
      sKeys.put("layout/fragment_questions_0", ch.privavia.reflux.R.layout.fragment_questions);
      sKeys.put("layout/fragment_report_complete_0", ch.privavia.reflux.R.layout.fragment_report_complete);
      sKeys.put("layout/fragment_settings_0", ch.privavia.reflux.R.layout.fragment_settings);
      sKeys.put("layout/fragment_symptoms_0", ch.privavia.reflux.R.layout.fragment_symptoms);
      sKeys.put("layout/fragment_tour_0", ch.privavia.reflux.R.layout.fragment_tour);
    }
  }
}
