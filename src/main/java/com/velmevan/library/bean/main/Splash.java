/*
 * Holds three Strings, a url, a name and a package name, with plain getters and setters. Nothing
 * here opens the url or checks the package name.
 */
package com.velmevan.library.bean.main;

public class Splash {

    private String url;
    private String name;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
