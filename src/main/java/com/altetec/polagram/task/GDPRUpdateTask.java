/*
 * A background thread that sends the user's GDPR consent choices to the protected API and then
 * stores them locally. Each of the three flags may be null, meaning unchanged, and only non-null
 * flags are written to the properties. The request is made only when an email is stored. A failed
 * request skips all local updates, because the updates come after it inside the same try block.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.domain.GDPRInfo;
import com.altetec.polagram.loader.ProtectedAPILoader;
import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.util.Logger;

import org.apache.commons.lang3.StringUtils;

public class GDPRUpdateTask extends Thread {

    private final Boolean terms;
    private final Boolean analytics;
    private final Boolean crm;

    public GDPRUpdateTask(Boolean terms, Boolean analytics, Boolean crm) {
        this.terms = terms;
        this.analytics = analytics;
        this.crm = crm;
    }

    @Override
    public void run() {
        try {
            PropertiesService propertiesService = PropertiesService.getInstance();
            String email = propertiesService.getEmail();
            // Without a stored email, nothing is sent, but the local flags below are still saved.
            if (StringUtils.isNotEmpty(email)) {
                ProtectedAPILoader.executeProtectedRequest(APIService.getInstance().getProtectedAPI().updateGDPRInfo(email, new GDPRInfo(terms, analytics, crm)));
            }

            if (terms != null) {
                propertiesService.setGDPRTerms(terms);
            }

            if (analytics != null) {
                propertiesService.setGDPRAnalytics(analytics);
            }

            if (crm != null) {
                propertiesService.setGDPRCrm(crm);
                // Any explicit CRM choice, true or false, also stops the CRM offer from being
                // shown again.
                UserService.INSTANCE.setShowCrmOffer(false);
            }

        } catch (Exception e) {
            // Web service failures end the run silently. Any other exception is logged. In both
            // cases, flags not yet saved stay unchanged.
            if (e instanceof WebServiceException) {
                // Web service errors are ignored
            } else {
                Logger.error("GDPR", "Failed to update", e);
            }
        }
    }
}
