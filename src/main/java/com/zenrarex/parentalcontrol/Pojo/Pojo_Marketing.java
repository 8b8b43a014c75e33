/*
 * Mutable holder describing one promoted app through its link, name, description, drawable
 * reference and package name. All are strings set and read through accessors. Nothing here checks
 * that AppDrawable names a real resource or that AppPackage is an installed package.
 */
package com.zenrarex.parentalcontrol.Pojo;

public class Pojo_Marketing {
    private String AppLink;
    private String AppName;

    private String AppDesc;

    private String AppDrawable;

    private String AppPackage;

    public String getAppLink() {
        return AppLink;
    }

    public void setAppLink(String appLink) {
        AppLink = appLink;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppDesc() {
        return AppDesc;
    }

    public void setAppDesc(String appDesc) {
        AppDesc = appDesc;
    }

    public String getAppDrawable() {
        return AppDrawable;
    }

    public void setAppDrawable(String appDrawable) {
        AppDrawable = appDrawable;
    }

    public String getAppPackage() {
        return AppPackage;
    }

    public void setAppPackage(String appPackage) {
        AppPackage = appPackage;
    }
}
