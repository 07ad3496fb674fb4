/*
 * Text view that can show an optional top image and, when an info image is set, opens a modal
 * dialog with a title, a summary and that image on click. init reads the styled attributes and
 * registers the view as its own click listener, so a later setOnClickListener replaces the dialog
 * behaviour.
 */
package ch.privavia.reflux.presentation.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ch.privavia.reflux.R;

public class CustomTextView extends AppCompatTextView implements View.OnClickListener {
    private String mInfoTitle;
    private String mInfoSummary;
    private Drawable mDrawable;

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Attribute index 3 becomes the top compound drawable at its intrinsic size; index 2
            // is kept only for the dialog.
            Drawable drawable = a.getDrawable(3);
            if (drawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            mDrawable = a.getDrawable(2);
            mInfoTitle = a.getString(1);
            mInfoSummary = a.getString(0);
            a.recycle();
        }
        // Set for every instance, even one without attributes, where mDrawable stays null and
        // clicks do nothing.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mDrawable == null) return;
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open and only the close button
        // dismisses it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Clearing the decor background leaves the dialog layout's own background as the only one,
        // with the screen behind dimmed to 0.8.
        window.getDecorView().setBackground(null);
        window.setDimAmount(0.8f);
        // The layout must contain the title, summary, image_view and button_close ids looked up
        // below.
        dialog.setContentView(R.layout.control_stomach_dialog);
        TextView txtTitle = dialog.findViewById(R.id.title);
        TextView txtSummary = dialog.findViewById(R.id.summary);
        ImageView imageView = dialog.findViewById(R.id.image_view);
        View btnClose = dialog.findViewById(R.id.button_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtTitle.setText(mInfoTitle);
        txtSummary.setText(mInfoSummary);
        imageView.setImageDrawable(mDrawable);
        dialog.show();
    }
}
