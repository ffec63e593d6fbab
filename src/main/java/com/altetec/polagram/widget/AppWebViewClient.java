/*
 * Decides where links tapped in a WebView go. An optional listener gets the first chance.
 * Otherwise mailto links start a send intent, hosts containing a fixed substring load in the same
 * WebView, and every other URL is passed to NavigationHelper.openExternalUrl.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.altetec.polagram.util.NavigationHelper;

public class AppWebViewClient extends WebViewClient {

    public interface WebUrlOverrideListener {
        boolean overrideWebUrl(WebView view, String url);
    }

    private final Context context;
    private WebUrlOverrideListener urlListener;

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    public void setUrlListener(WebUrlOverrideListener urlListener) {
        this.urlListener = urlListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A listener returning true takes over the URL completely, and none of the routing below
        // runs.
        if(urlListener != null && urlListener.overrideWebUrl(view, url)) {
            return true;
        }

        // Any exception returns false, which lets the WebView load the URL itself. For example, a
        // relative URL has a null scheme or host, so the calls below throw.
        try {
            Uri uri = Uri.parse(url);

            if(uri.getScheme().equalsIgnoreCase("mailto")) {
                // A failure to start the mail activity, such as no app handling the intent, is
                // shown as a toast and the link still counts as handled.
                try {
                    context.startActivity(new Intent(android.content.Intent.ACTION_SENDTO, uri));
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (uri.getHost().toLowerCase().contains("dalsadex")) {
                    view.loadUrl(url);
                } else {
                    NavigationHelper.openExternalUrl(context, url);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
