/*
 * Retrofit interface that fetches remote configuration, either from a full URL or as the
 * client-update and assets-manifest JSON files under a domain and environment path.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.domain.UpdateConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ExternalAPIProvider {

    @GET
    Call<ResponseBody> getConfig(@Url String url);

    /**
     * Both path parts are marked encoded, so slashes and escapes in them go into the URL as given.
     */
    @GET("{domain}/{environment}/client-update.json")
    Call<UpdateConfig> getUpdateConfig(@Path(value = "domain", encoded = true) String domain,
                                       @Path(value = "environment", encoded = true) String environment);

    @GET("{domain}/{environment}/assets-manifest.json")
    Call<ResponseBody> getImageAssetsConfig(@Path(value = "domain", encoded = true) String domain,
                                            @Path(value = "environment", encoded = true) String environment);
}
