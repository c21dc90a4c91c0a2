// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): the mediation start options.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    public static class Builder {
        public Builder setCustomLocalConfig(JSONObject localConfig) { return this; }

        public MediationConfig build() { return new MediationConfig(); }
    }
}
