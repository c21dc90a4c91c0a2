// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): a shown ad's eCPM (fen) and slot.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String ecpm, slotId;

    MediationAdEcpmInfo(String ecpm, String slotId) {
        this.ecpm = ecpm;
        this.slotId = slotId;
    }

    public String getEcpm() { return ecpm; }

    public String getSlotId() { return slotId; }
}
