// Stand-in for the CSJ/Pangle ad SDK's mediation (not served by any registry): a slot's mediation options.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private boolean allowShowCloseBtn;

    public boolean isAllowShowCloseBtn() { return allowShowCloseBtn; }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setAllowShowCloseBtn(boolean allow) { slot.allowShowCloseBtn = allow; return this; }

        public Builder setMuted(boolean muted) { return this; }

        public Builder setExtraObject(String key, Object value) { return this; }

        public MediationAdSlot build() { return slot; }
    }
}
