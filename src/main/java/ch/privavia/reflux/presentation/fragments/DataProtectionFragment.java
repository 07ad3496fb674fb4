/*
 * Shows the data protection page in a web view on its own toolbar screen. onViewCreated installs
 * the toolbar as the activity's action bar, turns on JavaScript and routes every link through
 * handleUrl, then loads the page address from resources. handleUrl sends phone, message and mail
 * schemes out as ACTION_VIEW intents and loads everything else in place. canGoBack and goBack
 * expose the web view's history, so the host can step back through pages before leaving.
 */
package ch.privavia.reflux.presentation.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.privavia.reflux.R;

/**
 * Shows the data protection web page (@string/PRIVACY_POLICE_LINK).
 */
public class DataProtectionFragment extends Fragment {

    /**
     * Set in onViewCreated; canGoBack and goBack dereference it, so they may only be called once
     * the view exists.
     */
    private WebView webView;

    public static DataProtectionFragment newInstance() {
        return new DataProtectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_protection, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be an AppCompatActivity, since the cast that follows would otherwise throw
        // ClassCastException.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        this.webView = view.findViewById(R.id.webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            // String overload, which WebView calls on versions before API 24; the request overload
            // below takes over from API 24, and both end in the same handleUrl check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String url = request.getUrl().toString();
                return handleUrl(view, url);
            }
        });
        this.webView.loadUrl(getResources().getString(R.string.PRIVACY_POLICE_LINK));
    }

    /**
     * Hands call, SMS, MMS and e-mail links to an external app;
     * every other link is loaded in the web view itself.
     *
     * @param view the web view requesting the load
     * @param url the link to check
     * @return always true, the load is handled here
     */
    private boolean handleUrl(final WebView view, String url) {
        // Plain case-sensitive prefix match: "mailto:x" goes to a mail app, while "MAILTO:x" or an
        // http link is loaded in the web view.
        if (url.startsWith("tel:")
                || url.startsWith("sms:")
                || url.startsWith("smsto:")
                || url.startsWith("mailto:")
                || url.startsWith("mms:")
                || url.startsWith("mmsto:"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the scheme, so the link does nothing.
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    public boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public void goBack() {
        this.webView.goBack();
    }
}
