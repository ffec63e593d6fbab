// Stand-in for the Zendesk Support SDK, which no registry here serves: the content of a support request to create.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {
    private String subject;
    private String description;
    private List<String> tags = new ArrayList<>();
    private List<String> attachments = new ArrayList<>();
    private List<CustomField> customFields = new ArrayList<>();

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List<String> tags) {
        this.tags = new ArrayList<>(tags);
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = new ArrayList<>(attachments);
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = new ArrayList<>(customFields);
    }
}
