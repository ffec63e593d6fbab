/*
 * Fetches the app update configuration from an external API, records the check time and posts the
 * result as the value. The config domain and environment key come from string resources.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.UpdateConfig;
import com.altetec.polagram.loader.BaseAPILoader;
import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.PropertiesService;

public class UpdateLiveData extends LoaderLiveData<UpdateConfig> {
    public void load() {
        if (canLoad())
            startLoader(new Bundle());
    }

    @Override
    public int getId() {
        return 10;
    }

    @Override
    protected boolean hasMoreLoads() {
        // Makes canLoad always true, so each load() call starts a new run, even while one is in
        // progress.
        return true;
    }

    @Override
    protected void loadInBackground(Bundle arguments) throws Exception {
        final String domain = App.getResourceString(R.string.amazon_config_domain);
        final String environmentKey = App.getResourceString(R.string.amazon_config_environment);

        final UpdateConfig update = BaseAPILoader.executeRequest(APIService.getInstance().getExternalApi().getUpdateConfig(domain, environmentKey));

        // Stored only after the request returns without throwing; a failed check leaves the
        // previous time unchanged.
        PropertiesService.getInstance().setAppUpdateCheckTime(System.currentTimeMillis());

        postValue(update);
    }
}
