/*
 * Runs the introductory tour, a ViewPager fed by TourPageAdapter with a page indicator and one
 * button whose label and action depend on whether the last page is showing. On the last page the
 * button starts CheckAbilityForReportDateInteractor with the current time and
 * CheckAbilityForReportObserver, and on earlier pages it moves one page ahead. Dependencies come
 * from the host's DrawerActivityComponent in onCreate, before onCreateView uses them. onDestroy
 * unsubscribes the interactor and drops both references.
 */
package ch.privavia.reflux.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ch.privavia.reflux.R;
import ch.privavia.reflux.databinding.FragmentTourBinding;
import ch.privavia.reflux.di.Injector;
import ch.privavia.reflux.domain.interactors.CheckAbilityForReportDateInteractor;
import ch.privavia.reflux.presentation.activities.DrawerActivityComponent;
import ch.privavia.reflux.presentation.adapters.TourPageAdapter;
import ch.privavia.reflux.presentation.utils.CheckAbilityForReportObserver;

import javax.inject.Inject;

/**
 * The type Tour fragment.
 */
public class TourFragment extends Fragment {

    @Inject
    TourPageAdapter mAdapter;

    @Inject
    CheckAbilityForReportDateInteractor mCheckAbilityForReportDateInteractor;

    @Inject
    CheckAbilityForReportObserver mCheckLastReportTimeObserver;

    /**
     * New instance fragment.
     *
     * @return the fragment
     */
    public static TourFragment newInstance() {
        TourFragment fragment = new TourFragment();

        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must expose a DrawerActivityComponent, and injection has to finish
        // here because onCreateView reads mAdapter.
        Injector.getComponent(getActivity(), DrawerActivityComponent.class).inject(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The cast on the next line requires an AppCompatActivity host, or a ClassCastException is
        // thrown; the layout's toolbar then becomes the action bar.
        final FragmentTourBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tour, container, false);
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbar);

        binding.pager.setAdapter(mAdapter);
        binding.indicator.setViewPager(binding.pager);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final ViewPager pager = binding.pager;
                // A page is last when its index plus one reaches the adapter's count; with 3
                // pages, index 2 gives 3 >= 3 and the label becomes START, while index 1 gives 2
                // >= 3, false, and keeps NEXT.
                boolean lastPage = (pager.getCurrentItem() + 1) >= pager.getAdapter().getCount();
                binding.buttonNext.setText(lastPage ? R.string.GENERAL_BTN_START : R.string.GENERAL_BTN_NEXT);
            }
        });

        binding.setListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                final ViewPager pager = binding.pager;
                // Same last-page test as the label, so the button's action matches the text it
                // shows.
                boolean lastPage = (pager.getCurrentItem() + 1) >= pager.getAdapter().getCount();
                if(lastPage){
                    // The interactor receives the click time in milliseconds since the epoch and
                    // reports its result to the observer.
                    mCheckAbilityForReportDateInteractor.subscribe(mCheckLastReportTimeObserver,
                            System.currentTimeMillis());
                } else {
                    // True asks for a smooth scroll; the page change then fires onPageSelected,
                    // which updates the label.
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }
            }
        });

        return binding.getRoot();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops any check started from the last page before the references are
        // cleared.
        mCheckAbilityForReportDateInteractor.unsubscribe();
        mCheckAbilityForReportDateInteractor = null;
        mCheckLastReportTimeObserver = null;
    }
}
