/*
 * Report step that shows the feeling options through a data-bound layout backed by an injected
 * view model. The view model is injected in onCreate from the add-report activity's component,
 * before onCreateView binds it. It is started in onResume and stopped in onPause. While the view
 * exists, a scroll listener raises the activity's toolbar once the content leaves the top and
 * flattens it again at the top. onDestroyView clears the elevation so the toolbar does not keep it
 * after this page is gone.
 */
package ch.privavia.reflux.presentation.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentFeelingBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.presentation.activities.AddReportActivityComponent;
import ch.privavia.reflux.presentation.viewmodels.HowFeelingViewModel;
import ch.privavia.reflux.presentation.views.ObservableScrollView;
import ch.privavia.reflux.utils.Ui;

import javax.inject.Inject;

/**
 * Shows the feeling options of a report. The activity toolbar gets an elevation
 * while the content is scrolled down.
 */
public class HowFeelingFragment extends Fragment {

    @Inject
    HowFeelingViewModel mViewModel;

    private FragmentFeelingBinding mBinding;
    private Toolbar mToolbar;
    /**
     * Elevation in pixels, converted from 4 dp by Ui.dpToPx in onViewCreated.
     */
    private float mToolbarElevation;

    public static HowFeelingFragment newInstance() {
        return new HowFeelingFragment();
    }

    private ObservableScrollView.OnScrollListener mScrollListener = new ObservableScrollView.OnScrollListener() {
        @Override
        public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
            // A negative y, as from overscroll, falls through both branches and leaves the
            // elevation unchanged; any y above 0 reapplies the same value.
            if (y > 0) {
                mToolbar.setElevation(mToolbarElevation);
            } else if (y == 0) {
                mToolbar.setElevation(0);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which binds mViewModel into the layout.
        Injector.getComponent(getActivity(), AddReportActivityComponent.class).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_feeling,
                container,
                false
        );
        mBinding.setModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbarElevation = Ui.dpToPx(getResources(), 4.0f);

        // No listener is set without a toolbar or below Lollipop, where View.setElevation does not
        // exist.
        if (mToolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.scrollView.setOnScrollListener(mScrollListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mToolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(0);
        }
    }
}
