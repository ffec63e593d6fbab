package com.altetec.polagram;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;
import com.facebook.AccessToken;
import com.facebook.internal.ServerProtocol;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;

public class AppImageDownloader extends BaseImageDownloader {
  private final int facebookPreviewSize;
  private final ConnectivityManager connectivityManager;

  public AppImageDownloader(Context context) {
    super(context);
    // One third of the screen width in pixels: on a 1080 px wide screen this is 360, and 180 on
    // mobile data.
    facebookPreviewSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
    // Passes straight to the base class; Facebook picture URLs built below reach the network
    // through this method.
    return super.getStreamFromNetwork(imageUri, extra);
  }

  @Override
  protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
    switch (Scheme.parse(imageUri)) {
      case DROPBOX:
        return getStreamFromDropboxSource(imageUri, extra);
      case FACEBOOK:
        return getStreamFromFacebookSource(imageUri, extra);
      case UNKNOWN:
      default:
        return super.getStreamFromOtherSource(imageUri, extra);
    }
  }

  private InputStream getStreamFromDropboxSource(String uri, Object extra) throws IOException {
    try {
      // Wi-Fi or no active network gives 640x480; mobile data gives 128x128.
      ThumbnailSize previewSize = shouldLoadMaxImageSize() ? ThumbnailSize.W640H480 : ThumbnailSize.W128H128;
      return App.getDropbox().files()
          .getThumbnailBuilder(Scheme.DROPBOX.crop(uri))
          .withFormat(ThumbnailFormat.JPEG)
          .withSize(previewSize)
          .start()
          .getInputStream();
    } catch (DbxException e) {
      // Wrapped so that Dropbox failures fit the IOException contract the loader expects.
      throw new IOException(e);
    }
  }

  private InputStream getStreamFromFacebookSource(String uri, Object extra) throws IOException {
    String previewSize = Integer.toString(shouldLoadMaxImageSize() ? facebookPreviewSize : facebookPreviewSize / 2);
    String requestUrl = MessageFormat.format("{0}/{1}/{2}/picture?redirect=true&width={3}&height={4}&access_token={5}", ServerProtocol.getGraphUrlBase(), ServerProtocol.getDefaultAPIVersion(), Scheme.FACEBOOK.crop(uri), previewSize, previewSize, AccessToken.getCurrentAccessToken().getToken());
    return getStreamFromNetwork(requestUrl, extra);
  }

  private boolean shouldLoadMaxImageSize() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A missing network info counts as not mobile, so the larger size is chosen.
    return networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE;
  }

  public enum Scheme {
    DROPBOX("dropbox"),
    FACEBOOK("facebook"),
    UNKNOWN("");

    private final String uriPrefix;

    Scheme(String scheme) {
      uriPrefix = scheme + "://";
    }

    public static Scheme parse(String uri) {
      // Checks in declaration order and returns the first match.
      for (Scheme s : values()) {
        if (s.belongsTo(uri)) {
          return s;
        }
      }
      return UNKNOWN;
    }

    private boolean belongsTo(String uri) {
      return uri.toLowerCase(Locale.ENGLISH).startsWith(uriPrefix);
    }

    public String wrap(String path) {
      return uriPrefix + path;
    }

    public String crop(String uri) {
      if (!belongsTo(uri)) {
        // Rejects a URI with another scheme instead of returning a wrongly cut string.
        throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, uriPrefix));
      }
      return uri.substring(uriPrefix.length());
    }
  }
}
