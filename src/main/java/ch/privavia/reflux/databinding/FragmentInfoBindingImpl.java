/*
 * Implements the fragment_info binding: it resolves nine view slots and keeps the title text and
 * background image in step with the values from setTitle and setBackground. The remaining views
 * are only exposed as fields. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the flags and updates only the views whose own bit
 * or the full-rebind bit 0x4 is set.
 */
package ch.privavia.reflux.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.privavia.reflux.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views are found by id into slots 3 to 8. Slots 0 to 2 (the root LinearLayout, the
        // image and the title) are the tagged views that receive data, which is why only their
        // tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.iv_arrow_down, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.button_up, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1: title changed, 0x2: background changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public FragmentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the id table and the tags; for example, button_up is registered
        // at 8, so bindings[8] is cast to ImageButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (ch.privavia.reflux.presentation.views.InfoLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (ch.privavia.reflux.presentation.views.InfoScrollView) bindings[6]
            , (com.devspark.robototextview.widget.RobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone, a bit that both tests in
                // executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing.
        boolean variableSet = true;
        // 40 is the id of the "title" variable, 3 of "background"
        if (40 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // Each setter owns one bit, so setting both title and background before a pass gives flags
        // 0x3, and a single pass updates both views.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass schedules a new one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable background = mBackground;
        // 0x6 is the background bit plus the full-rebind bit; after only setTitle the flags are
        // 0x1, and 0x1 & 0x6 is 0, so the image keeps its current drawable.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, background);
        }
        // 0x5 likewise pairs the title bit with the full-rebind bit, and a null title is passed to
        // the adapter as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
