// Stand-in for AdColony's AdColonyAppOptions: keeps the privacy settings per framework
// (e.g. "GDPR") so they can be read back.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAppOptions {
    private final Map<String, Boolean> frameworkRequired = new HashMap<>();
    private final Map<String, String> consentStrings = new HashMap<>();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        frameworkRequired.put(framework, required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consent) {
        consentStrings.put(framework, consent);
        return this;
    }

    public Boolean getPrivacyFrameworkRequired(String framework) {
        return frameworkRequired.get(framework);
    }

    public String getPrivacyConsentString(String framework) {
        return consentStrings.get(framework);
    }
}
