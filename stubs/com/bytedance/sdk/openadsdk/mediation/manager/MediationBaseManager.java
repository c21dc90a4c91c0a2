// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): a loaded ad is ready until
// destroyed, and reports the eCPM set by the system property stub.ad.ecpm (fen).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final String slotId;
    private boolean ready = true;

    public MediationBaseManager(String slotId) { this.slotId = slotId; }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo(System.getProperty("stub.ad.ecpm", "12000.00"), slotId);
    }

    public boolean isReady() { return ready; }

    public void destroy() { ready = false; }
}
