// Stand-in for the Zendesk Support SDK, which no registry here serves: a custom ticket field's value.
package zendesk.support;

public class CustomField {
    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }
}
