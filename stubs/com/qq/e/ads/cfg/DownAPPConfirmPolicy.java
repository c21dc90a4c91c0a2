// Stand-in for Tencent GDT's ad SDK (not served by any registry): the download confirm policy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
