package ch.privavia.reflux.presentation.viewmodels;

import android.graphics.drawable.Drawable;

/**
 * One page of the tour. The pages never change, so nothing here is observable.
 */
public class TourPageViewModel {

    private final String mTitle;
    private final String mSummary;
    private final Drawable mArtwork;

    public TourPageViewModel(String title, String summary, Drawable artwork) {
        mTitle = title;
        mSummary = summary;
        mArtwork = artwork;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSummary() {
        return mSummary;
    }

    public Drawable getArtwork() {
        return mArtwork;
    }
}
