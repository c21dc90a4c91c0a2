// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): a feed ad's manager; the stand-in
// serves express (SDK-rendered) feed ads only.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(String slotId) { super(slotId); }

    public boolean isExpress() { return true; }
}
