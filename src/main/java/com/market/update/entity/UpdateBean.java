/*
 * Holds the details of a new app version as four strings with no checks: release notes, version
 * name, download address and the forced-update flag.
 */
package com.market.update.entity;

/**
 * 描述：新版本信息
 * constraint 为 "1" 时强制更新
 */
public class UpdateBean {
    private String content;
    private String version;
    private String updateUrl;
    private String constraint;

    public String getContent() {
        // Never returns null: notes that were never set come back as an empty string, unlike the
        // other getters.
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }
}
