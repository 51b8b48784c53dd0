/*
 * Holds build and update details, with version numbers and name, update text, download links and a
 * new-version flag, read only through getters.
 */
package com.pelrivo.administration.affairs.bean.pgyer;

public class ApkEntity {

    /**
     * Int build number that reads 0 when absent. It is kept apart from both buildVersionNo and the
     * buildVersion text.
     */
    private int buildBuildVersion;

    private boolean buildHaveNewVersion;

    private String buildShortcutUrl;// 短链接下载地址

    private String buildUpdateDescription;

    private String buildVersion;// 版本名字

    private int buildVersionNo;// 版本号

    private String downloadURL;// 更新下载地址

    public int getBuildBuildVersion() {
        return buildBuildVersion;
    }

    public String getBuildShortcutUrl() {
        return buildShortcutUrl;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public int getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    /**
     * Boolean getter with the is prefix. It reads false when the flag was never set.
     */
    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }
}
