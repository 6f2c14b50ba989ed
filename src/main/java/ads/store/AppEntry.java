/*
 * Serializable holder for one app_master row, filled by AdDatabase.getAppEntries.
 */
package ads.store;

import java.io.Serializable;

public class AppEntry implements Serializable {

    /**
     * appsId has only a setter here. The image, URL and name may be null when their stored columns
     * are NULL.
     */
    Integer appsId;
    String appImage;
    String appUrl;
    String appName;

    public AppEntry() {

    }

    public void setAppsId(Integer appsId) {
        this.appsId = appsId;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
