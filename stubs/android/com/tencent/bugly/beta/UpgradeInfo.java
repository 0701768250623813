// Stand-in for Tencent Bugly's UpgradeInfo (com.tencent.bugly.beta): a newer version on offer.
// The stand-in Beta never has one.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
}
