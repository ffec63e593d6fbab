/*
 * Downloads one image over HTTP into a local file as a DownloadService task. execute sends a GET
 * through an OkHttp call wrapped by Firebase Performance. On a non-success status it fails with
 * the response message. Otherwise it streams the body into destFile, creating the parent folder if
 * needed, and returns that file.
 */
package com.altetec.polagram.task;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.altetec.polagram.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

public class ImageDownloadTask extends DownloadService.DownloadTask {

    private final String id;
    private final String sourceUrl;
    private final File destFile;

    public ImageDownloadTask(String id, String sourceUrl, File destFile) {
        this.id = id;
        this.sourceUrl = sourceUrl;
        this.destFile = destFile;
    }

    @Override
    protected String getId() {
        return id;
    }

    @Override
    protected File execute() throws Exception {
        // A fresh client is built for each download, so no connection pool or settings are shared
        // between tasks.
        OkHttpClient client = new OkHttpClient.Builder().build();
            Response httpResponse = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(sourceUrl).get().build()));
            if (!httpResponse.isSuccessful()) {
                // The body is closed before throwing so the failed response does not keep its
                // connection open.
                IOUtils.closeQuietly(httpResponse.body());
                throw new RuntimeException(httpResponse.message());
            }
            InputStream is = httpResponse.body().byteStream();
            FileOutputStream fos = null;
            try {
                if (!destFile.getParentFile().exists()) {
                    destFile.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(destFile);
                IOUtils.copy(is, fos);
            } finally {
                IOUtils.closeQuietly(fos);
                IOUtils.closeQuietly(is);
            }
        return destFile;
    }

}
