/*
 * Shows a generic information screen: a data-bound layout with a title and a background drawable,
 * into which a content layout chosen by the caller is inflated. FragmentArgs.inject fills the
 * three argument fields in onCreate, and onCreateView then reads them. The info layout found there
 * is kept so that onResume can restart its arrow animation each time the screen returns.
 */
package ch.privavia.reflux.presentation.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentInfoBinding;
import ch.privavia.reflux.presentation.views.InfoLayout;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

/**
 * Generic Info Fragment
 */

public class InfoFragment extends Fragment {

    /**
     * Drawable resource for the binding's background; package-private so the argument injector can
     * assign it.
     */
    int mBackgroundResId;
    int mContentLayoutId;
    String mTitle;

    private InfoLayout infoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads all three fields; without it they stay 0 or
        // null and the resource lookups below get no valid id.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);

        binding.setTitle(mTitle);
        binding.setBackground(ResourcesCompat.getDrawable(getResources(), mBackgroundResId, getContext().getTheme()));

        // Inflated with the content container as parent so its layout params apply, but not
        // attached yet.
        View content = inflater.inflate(mContentLayoutId, binding.content, false);

        // Index 0 places the content before any children the binding layout already declares in
        // that container.
        binding.content.addView(content, 0);

        Drawable upArrow = binding.toolbar.getNavigationIcon();

        if (upArrow != null) {
            // Tints the toolbar's up arrow with the accent colour; a toolbar without a navigation
            // icon is left as it is.
            upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);

        View root = binding.getRoot();

        // May be null if the layout has no view with this id, which is why onResume checks it.
        infoLayout = root.findViewById(R.id.info_layout);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (infoLayout != null) {
            infoLayout.startArrowAnimation();
        }
    }
}
