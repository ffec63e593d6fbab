// Stand-in for Segment's classic Amplitude integration, which no registry here serves: keeps the events Segment hands it in memory; Amplitude is not reached.
package com.segment.analytics.android.integrations.amplitude;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

import java.util.ArrayList;
import java.util.List;

public class AmplitudeIntegration extends Integration<Void> {

    public static final Factory FACTORY = new Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return new AmplitudeIntegration();
        }

        @Override
        public String key() {
            return "Amplitude";
        }
    };

    /**
     * Events stay in this list and nothing is sent to Amplitude, unlike the real integration,
     * which forwards each call to Amplitude.
     */
    private final List<BasePayload> events = new ArrayList<>();

    @Override
    public synchronized void identify(IdentifyPayload identify) {
        events.add(identify);
    }

    @Override
    public synchronized void track(TrackPayload track) {
        events.add(track);
    }

    @Override
    public synchronized void screen(ScreenPayload screen) {
        events.add(screen);
    }

    @Override
    public synchronized void reset() {
        events.clear();
    }
}
