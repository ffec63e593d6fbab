/*
 * Holds one WarmZonesLiveData instance that outlives configuration changes with this ViewModel.
 */
package com.altetec.polagram.lifecycle;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private WarmZonesLiveData warmZones = new WarmZonesLiveData();

    public WarmZonesLiveData getWarmZones() {
        return warmZones;
    }
}
