/*
 * Holds the one UpdateLiveData for update configuration and decides when to trigger its load,
 * using the remote force-update switch and values stored in PropertiesService.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.domain.UpdateConfig;
import com.altetec.polagram.lifecycle.LoaderLiveData;
import com.altetec.polagram.lifecycle.UpdateLiveData;

public class UpdateConfigService {

    private static UpdateConfigService instance;

    private final UpdateLiveData updateLiveData = new UpdateLiveData();

    public static synchronized UpdateConfigService getInstance() {
        if (instance == null) {
            instance = new UpdateConfigService();
        }
        return instance;
    }

    private UpdateConfigService() {
        // The first getInstance call loads at once if an update is already flagged as required and
        // the remote switch is on.
        if (PropertiesService.getInstance().isAppUpdateRequired() && isEnabled()) {
            updateLiveData.load();
        }
    }

    public boolean isEnabled() {
        return RemoteConfigurationService.INSTANCE.isForceUpdateEnabled();
    }

    public void updateIfRequired() {
        if (!isEnabled()) {
            return;
        }
        // Loads when nothing has been loaded yet and the live data allows a load, or whenever the
        // stored check time is below 3600000. For example, a value of 1000 gives -3599000, which
        // forces a load.
        if ((updateLiveData.getValue() == null && updateLiveData.canLoad()) ||
                PropertiesService.getInstance().getAppUpdateCheckTime() - 3600000L < 0L) {
            updateLiveData.load();
        }
    }

    public LoaderLiveData<UpdateConfig> getLiveData() {
        return updateLiveData;
    }
}
