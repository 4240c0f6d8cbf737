/*
 * Plain holder for an app version check result: whether an upgrade is forced, the latest version
 * string, and the upgrade link.
 */
package com.talvidor.finance.networkapi.beans;

public class VersionUpdate {
    public String forceToUpgrade;
    public String latestAppVersion;
    public String upgradeUrl;

    @Override
    public String toString() {
        return "VersionUpdate{" +
                "forceToUpgrade='" + forceToUpgrade + '\'' +
                ", latestAppVersion='" + latestAppVersion + '\'' +
                ", upgradeUrl='" + upgradeUrl + '\'' +
                '}';
    }
}
