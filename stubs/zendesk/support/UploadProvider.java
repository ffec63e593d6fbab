// Stand-in for the Zendesk Support SDK, which no registry here serves: keeps uploaded attachments in memory by token.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UploadProvider {
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();

    /** Reads the file and answers with the new attachment's token, or with the error when it can't be read. */
    public void uploadAttachment(String name, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        byte[] content;
        try {
            content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            callback.onError(new ErrorResponse("Cannot read " + name + ": " + e.getMessage()));
            return;
        }
        // The token is a random UUID for bytes kept in memory; nothing is sent to Zendesk, whose
        // servers issue the token in the real SDK.
        String token = UUID.randomUUID().toString();
        synchronized (attachments) {
            attachments.put(token, new Attachment(name, mimeType, content));
        }
        callback.onSuccess(new UploadResponse(token));
    }

    public void deleteAttachment(String token, ZendeskCallback<Void> callback) {
        Attachment removed;
        synchronized (attachments) {
            removed = attachments.remove(token);
        }
        if (callback == null) {
            return;
        }
        if (removed == null) {
            callback.onError(new ErrorResponse("Unknown attachment " + token));
        } else {
            callback.onSuccess(null);
        }
    }

    Attachment get(String token) {
        synchronized (attachments) {
            return attachments.get(token);
        }
    }

    static final class Attachment {
        final String name;
        final String mimeType;
        final byte[] content;

        Attachment(String name, String mimeType, byte[] content) {
            this.name = name;
            this.mimeType = mimeType;
            this.content = content;
        }
    }
}
