// Stand-in for Batch's classic Segment integration, which no registry here serves: passes the identified user on to the Batch stand-in.
package com.segment.analytics.android.integrations.batch;

import android.content.Context;

import com.batch.android.Batch;
import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.Integration;

public class BatchIntegration extends Integration<Void> {

    public static Factory getFactory(Context context) {
        return new Factory() {
            @Override
            public Integration<?> create(ValueMap settings, Analytics analytics) {
                // Settings and analytics are ignored, so no Batch API key is read and Batch is not
                // started here.
                return new BatchIntegration();
            }

            @Override
            public String key() {
                return "Batch";
            }
        };
    }

    @Override
    public void identify(IdentifyPayload identify) {
        String userId = identify.userId();
        if (userId != null && !userId.isEmpty()) {
            Batch.User.editor().setIdentifier(userId).save();
        }
    }
}
