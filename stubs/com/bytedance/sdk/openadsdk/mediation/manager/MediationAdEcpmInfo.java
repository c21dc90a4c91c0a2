// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): a shown ad's eCPM (fen), network
// and slot.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String ecpm, sdkName, slotId;

    MediationAdEcpmInfo(String ecpm, String sdkName, String slotId) {
        this.ecpm = ecpm;
        this.sdkName = sdkName;
        this.slotId = slotId;
    }

    public String getEcpm() { return ecpm; }

    public String getSdkName() { return sdkName; }

    public String getSlotId() { return slotId; }
}
