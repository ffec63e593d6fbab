// Stand-in for the Zendesk Support SDK, which no registry here serves: a created support request.
package zendesk.support;

import zendesk.core.AnonymousIdentity;

public class Request {
    private final String id;
    private final AnonymousIdentity requester;
    private final CreateRequest content;

    Request(String id, AnonymousIdentity requester, CreateRequest content) {
        this.id = id;
        this.requester = requester;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public CreateRequest getContent() {
        return content;
    }
}
