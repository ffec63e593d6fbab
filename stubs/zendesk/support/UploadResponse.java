// Stand-in for the Zendesk Support SDK, which no registry here serves: the answer to an upload.
package zendesk.support;

public class UploadResponse {
    private final String token;

    UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
