// Stand-in for the Zendesk Support SDK, which no registry here serves: hands out the providers once Zendesk is set up.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    /** Keeps the providers, and what they hold, of an earlier init. */
    public synchronized void init(Zendesk zendesk) {
        if (zendesk.isInitialized() && providerStore == null) {
            providerStore = new ProviderStore(zendesk);
        }
    }

    public synchronized boolean isInitialized() {
        return providerStore != null;
    }

    public synchronized ProviderStore provider() {
        return providerStore;
    }
}
