package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Stand-in for the Branch deep-link attribution SDK, which is not to be had here. Attribution is
 * a service of its own: every session starts without a referral, so the listener gets empty
 * parameters and no error.
 */
public class Branch {

    private static Branch sInstance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void enableDebugMode() {
    }

    public static Branch getAutoInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Branch();
        }
        return sInstance;
    }

    public static Branch getInstance() {
        return sInstance;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        callback.onInitFinished(new JSONObject(), null);
        return true;
    }
}
