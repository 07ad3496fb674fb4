/*
 * Builds the tour pages once at construction and serves them to a ViewPager. init pairs two string
 * arrays with a fixed list of artwork drawables to make the view models. instantiateItem inflates
 * one data-bound page per position, binds its model and adds the view to the container, and
 * destroyItem removes that same view. isViewFromObject matches the two by identity, because the
 * view itself is the page key.
 */
package ch.privavia.reflux.presentation.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.ControlTourBinding;
import ch.privavia.reflux.presentation.viewmodels.TourPageViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * ViewPager adapter showing all tour pages.
 */
public class TourPageAdapter extends PagerAdapter {

    /**
     * Page models in display order; only init fills this list, so the page count is fixed after
     * construction.
     */
    private ArrayList<TourPageViewModel> mTourPageViewModels = new ArrayList<>();

    private Activity mActivity;
    private LayoutInflater mInflater;

    /**
     * Injected constructor. Keeps the activity and its inflater and builds the pages.
     */
    @Inject
    public TourPageAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        init();
    }

    /**
     * Reads all titles and summaries from the string array resources,
     * together with the corresponding artwork drawables.
     */
    private void init() {
        Resources resources = mActivity.getResources();
        Resources.Theme theme = mActivity.getTheme();
        String[] titles = resources.getStringArray(R.array.tour_titles);
        String[] summaries = resources.getStringArray(R.array.tour_summary);
        // Indexed in step with titles, so the page at position i shows artworks[i].
        int[] artworks = {
                R.drawable.tour_artwork_reflux,
                R.drawable.tour_artwork_reminder,
                R.drawable.tour_artwork_night_day,
                R.drawable.tour_artwork_envelope
        };

        // titles sets the page count. summaries must have at least as many entries, and there are
        // four artworks, so a fifth title would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            mTourPageViewModels.add(
                    new TourPageViewModel(
                            titles[i],
                            summaries[i],
                            ResourcesCompat.getDrawable(resources, artworks[i], theme)
                    )
            );
        }
    }

    @Override
    public int getCount() {
        return mTourPageViewModels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToParent is false because the pager adapter must add the view itself, which
        // happens after the model is bound.
        ControlTourBinding binding = DataBindingUtil.inflate(
                mInflater,
                R.layout.control_tour,
                container,
                false
        );
        binding.setModel(mTourPageViewModels.get(position));
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
