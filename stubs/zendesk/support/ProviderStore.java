// Stand-in for the Zendesk Support SDK, which no registry here serves: the upload and request providers.
package zendesk.support;

import zendesk.core.Zendesk;

public class ProviderStore {
    private final UploadProvider uploadProvider = new UploadProvider();
    private final RequestProvider requestProvider;

    ProviderStore(Zendesk zendesk) {
        requestProvider = new RequestProvider(zendesk, uploadProvider);
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
