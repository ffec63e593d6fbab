/*
 * Three nullable Boolean consent flags: terms, analytics and crm. NON_NULL leaves a null flag out
 * of serialized JSON, so only the flags that are set are written. The no-argument constructor
 * leaves all three null, and unknown keys are ignored on reading.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GDPRInfo {

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "terms")
    private Boolean terms;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "analytics")
    private Boolean analytics;

    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "crm")
    private Boolean crm;

    public GDPRInfo() {
    }

    /**
     * Any argument may be null, and that flag is then left out when serialized.
     */
    public GDPRInfo(Boolean terms, Boolean analytics, Boolean crm) {
        this.terms = terms;
        this.analytics = analytics;
        this.crm = crm;
    }

    public Boolean getTerms() {
        return terms;
    }

    public Boolean getAnalytics() {
        return analytics;
    }

    public Boolean getCrm() {
        return crm;
    }
}
