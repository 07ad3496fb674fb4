/*
 * Declares the binding type for the fragment_info layout: it exposes the layout's eight views as
 * public final fields, holds the bindable title and background values, and offers static inflate
 * and bind factories. The setters are abstract, so assigning a title or background goes through
 * the concrete subclass, which records the change and schedules a rebind. The getters here only
 * return the stored field.
 */
package ch.privavia.reflux.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;

public abstract class FragmentInfoBinding extends ViewDataBinding {
    /**
     * These view references are passed in once by the subclass constructor from its resolved slots
     * and stay fixed for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageButton buttonUp;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final ch.privavia.reflux.presentation.views.InfoLayout infoLayout;
    @NonNull
    public final android.widget.ImageView ivArrowDown;
    @NonNull
    public final ch.privavia.reflux.presentation.views.InfoScrollView scrollview;
    @NonNull
    public final com.devspark.robototextview.widget.RobotoTextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Set by the subclass's setTitle; getTitle returns it unchanged, and it is null until a title
     * is assigned.
     */
    @Bindable
    protected java.lang.String mTitle;
    @Bindable
    protected android.graphics.drawable.Drawable mBackground;

    protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton buttonUp, android.widget.LinearLayout content, android.widget.ImageView image, ch.privavia.reflux.presentation.views.InfoLayout infoLayout, android.widget.ImageView ivArrowDown, ch.privavia.reflux.presentation.views.InfoScrollView scrollview, com.devspark.robototextview.widget.RobotoTextView title, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonUp = buttonUp;
        this.content = content;
        this.image = image;
        this.infoLayout = infoLayout;
        this.ivArrowDown = ivArrowDown;
        this.scrollview = scrollview;
        this.title = title;
        this.toolbar = toolbar;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public abstract void setBackground(@Nullable android.graphics.drawable.Drawable Background);
    @Nullable
    public android.graphics.drawable.Drawable getBackground() {
        return mBackground;
    }
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The convenience overloads pass DataBindingUtil's default component, and every inflate
        // path ends in inflateInternal with R.layout.fragment_info.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated view
        // is not added to it.
        return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
    }
    @NonNull
    public static FragmentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_info instead of inflating a new one.
        return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
    }
}
