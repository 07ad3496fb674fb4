/*
 * Base type for the fragment_report_complete layout binding, which holds a ReportCompleteViewModel
 * in mModel and leaves setModel to the subclass. The inflate overloads inflate that layout and
 * attach it to the given parent only when attachToRoot is true, while bind wraps a view that has
 * already been inflated. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package ch.privavia.reflux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;
import ch.privavia.reflux.presentation.viewmodels.ReportCompleteViewModel;

public abstract class FragmentReportCompleteBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel and returned as-is by getModel, so it is null until a
     * model is set.
     */
    @Bindable
    protected ReportCompleteViewModel mModel;

    protected FragmentReportCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(ReportCompleteViewModel model);

    public ReportCompleteViewModel getModel() {
        return mModel;
    }

    public static FragmentReportCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<FragmentReportCompleteBinding>inflateInternal(inflater, R.layout.fragment_report_complete, root, attachToRoot, bindingComponent);
    }

    public static FragmentReportCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportCompleteBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is passed and attachToRoot is false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FragmentReportCompleteBinding>inflateInternal(inflater, R.layout.fragment_report_complete, null, false, bindingComponent);
    }

    public static FragmentReportCompleteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportCompleteBinding bind(View view, Object bindingComponent) {
        // The view is bound against fragment_report_complete, and the result is cast to this type.
        return (FragmentReportCompleteBinding)bind(bindingComponent, view, R.layout.fragment_report_complete);
    }
}
