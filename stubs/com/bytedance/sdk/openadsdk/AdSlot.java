// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): an ad request's code id, size and mediation slot.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;
    int width = -1, height = -1;
    MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder().build();

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setImageAcceptedSize(int width, int height) { slot.width = width; slot.height = height; return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }

        /**
         * setOrientation and setAdCount ignore their argument in this stub, while the SDK's
         * builder stores them in the slot.
         */
        public Builder setOrientation(int orientation) { return this; }

        public Builder setAdCount(int count) { return this; }

        public AdSlot build() { return slot; }
    }

    @Override
    public String toString() { return "AdSlot{codeId=" + codeId + ", " + width + "x" + height + "}"; }
}
