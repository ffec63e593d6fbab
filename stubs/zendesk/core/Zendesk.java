// Stand-in for the Zendesk Support SDK, which no registry here serves: the account settings and the current identity.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private String appId;
    private String clientId;
    private AnonymousIdentity identity;

    public synchronized void init(Context context, String url, String appId, String clientId) {
        this.url = url;
        this.appId = appId;
        this.clientId = clientId;
    }

    public synchronized boolean isInitialized() {
        return url != null && appId != null && clientId != null;
    }

    public synchronized AnonymousIdentity getIdentity() {
        return identity;
    }

    public synchronized void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }
}
