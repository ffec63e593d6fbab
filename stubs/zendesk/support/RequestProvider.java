// Stand-in for the Zendesk Support SDK, which no registry here serves: creates support requests and keeps them in memory.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;

public class RequestProvider {
    private final Zendesk zendesk;
    private final UploadProvider uploads;
    private final List<Request> requests = new ArrayList<>();

    RequestProvider(Zendesk zendesk, UploadProvider uploads) {
        this.zendesk = zendesk;
        this.uploads = uploads;
    }

    /**
     * Answers with the stored request and its id; or with the error when there is no requester email, no description,
     * or an attachment token that no upload holds.
     */
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        AnonymousIdentity requester = zendesk.getIdentity();
        String error = null;
        if (requester == null || requester.getEmail() == null || requester.getEmail().isEmpty()) {
            error = "The requester has no email";
        } else if (request.getDescription() == null || request.getDescription().trim().isEmpty()) {
            error = "The request has no description";
        } else {
            for (String token : request.getAttachments()) {
                if (uploads.get(token) == null) {
                    error = "Unknown attachment " + token;
                }
            }
        }
        if (error != null) {
            callback.onError(new ErrorResponse(error));
            return;
        }
        Request created;
        synchronized (requests) {
            created = new Request(String.valueOf(requests.size() + 1), requester, request);
            requests.add(created);
        }
        callback.onSuccess(created);
    }

    /** The requests created so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
