/*
 * Holds one ad configuration record in memory: an on/off switch for each of the admob, fb and
 * startapp networks with that network's per-format flags, a few global flags, two integer
 * settings, and string ids and a URL. AdDatabase.getAdConfig fills a fresh instance from the
 * stored adv_master row through the setters, and callers read values back through the getters.
 * Some fields have only a setter here, and others have both a setter and a getter. Being
 * Serializable, an instance can be written out with standard Java serialization together with its
 * boxed field values.
 */
package ads.store;

import java.io.Serializable;

public class AdConfig implements Serializable {

    /**
     * These are boxed Booleans rather than primitives, so a getter returns null if its setter was
     * given null; the constructor starts them all at false.
     */
    Boolean returnAds, autoInter,
            splashAds;
    /**
     * No default is set for these, so getAutoTime and getFailedRequest return null on a new
     * instance until a setter runs. The int that getAdConfig reads from the database is autoboxed,
     * so it is never null.
     */
    Integer adsId, autoTime, failedRequest;

    /**
     * Only admobAppId starts non-null, as the empty string; the other strings stay null until set.
     * setAdmobAppId can itself store null when the stored column holds NULL, since
     * Cursor.getString returns null for it.
     */
    String admobAppId = "", myUpdateTime, tinyUrl,
            startappPubId, startappAppId;

    /**
     * Each network has an active* switch followed by its per-format flags. Each of these is set on
     * its own, and nothing in this class ties a format flag to its network's switch.
     */
    Boolean activeAdmob, admobBanner, admobInter, admobMrect, admobNative, admobRewarded,
            activeFb, fbBanner, fbInter, fbMrect, fbNative, fbHrNative,
            activeStartapp, startappBanner, startappInter, startappMrect, startappNative;

    Boolean onlineFramesAvailable;

    /**
     * Chains one assignment through all 21 Boolean fields so none starts null; unboxing a result
     * such as isActiveFb() into a boolean cannot throw on a fresh instance.
     */
    public AdConfig() {
        returnAds = autoInter =
                splashAds = activeAdmob =
                        admobBanner = admobInter = admobMrect = admobNative = admobRewarded =
                                activeFb = fbBanner = fbInter = fbMrect = fbNative = fbHrNative =
                                        activeStartapp = startappBanner = startappInter = startappMrect = startappNative =
                                                onlineFramesAvailable = false;
    }

    public void setAdsId(Integer adsId) {
        this.adsId = adsId;
    }

    public void setAutoTime(Integer autoTime) {
        this.autoTime = autoTime;
    }

    public void setFailedRequest(Integer failedRequest) {
        this.failedRequest = failedRequest;
    }

    public void setStartappPubId(String startappPubId) {
        this.startappPubId = startappPubId;
    }

    public Integer getAutoTime() {
        return autoTime;
    }

    public Integer getFailedRequest() {
        return failedRequest;
    }

    public Boolean getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobNative(Boolean admobNative) {
        this.admobNative = admobNative;
    }

    public void setAdmobRewarded(Boolean admobRewarded) {
        this.admobRewarded = admobRewarded;
    }

    public void setFbBanner(Boolean fbBanner) {
        this.fbBanner = fbBanner;
    }

    public Boolean getOnlineFramesAvailable() {
        return onlineFramesAvailable;
    }

    public void setFbInter(Boolean fbInter) {
        this.fbInter = fbInter;
    }

    public void setFbMrect(Boolean fbMrect) {
        this.fbMrect = fbMrect;
    }

    /**
     * Returns the string that AdDatabase.saveAdConfig stored from its updateTime argument, not a
     * value taken from the JSON.
     */
    public String getMyUpdateTime() {
        return myUpdateTime;
    }

    public void setOnlineFramesAvailable(Boolean onlineFramesAvailable) {
        this.onlineFramesAvailable = onlineFramesAvailable;
    }

    public void setStartappBanner(Boolean startappBanner) {
        this.startappBanner = startappBanner;
    }

    public String getStartappAppId() {
        return startappAppId;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }

    public void setStartappNative(Boolean startappNative) {
        this.startappNative = startappNative;
    }

    public void setReturnAds(Boolean returnAds) {
        this.returnAds = returnAds;
    }

    public void setSplashAds(Boolean splashAds) {
        this.splashAds = splashAds;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setMyUpdateTime(String myUpdateTime) {
        this.myUpdateTime = myUpdateTime;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }

    /**
     * Returns the boxed value. It is null only if setAutoInter was passed null, because the
     * constructor and getAdConfig both store non-null values.
     */
    public Boolean isAutoInter() {
        return autoInter;
    }

    public void setTinyUrl(String tinyUrl) {
        this.tinyUrl = tinyUrl;
    }

    public void setAdmobInter(Boolean admobInter) {
        this.admobInter = admobInter;
    }

    public void setAdmobMrect(Boolean admobMrect) {
        this.admobMrect = admobMrect;
    }

    public Boolean isAdmobInter() {
        return admobInter;
    }

    public Boolean isFbBanner() {
        return fbBanner;
    }

    public Boolean isFbInter() {
        return fbInter;
    }

    public void setFbHrNative(Boolean fbHrNative) {
        this.fbHrNative = fbHrNative;
    }

    public Boolean isStartappBanner() {
        return startappBanner;
    }

    public Boolean isStartappInter() {
        return startappInter;
    }

    public void setFbNative(Boolean fbNative) {
        this.fbNative = fbNative;
    }

    public Boolean isReturnAds() {
        return returnAds;
    }

    public Boolean isSplashAds() {
        return splashAds;
    }

    public void setStartappInter(Boolean startappInter) {
        this.startappInter = startappInter;
    }

    public void setStartappMrect(Boolean startappMrect) {
        this.startappMrect = startappMrect;
    }

    public Boolean isActiveAdmob() {
        return activeAdmob;
    }

    public Boolean isActiveFb() {
        return activeFb;
    }

    public Boolean isActiveStartapp() {
        return activeStartapp;
    }

    public void setAutoInter(Boolean autoInter) {
        this.autoInter = autoInter;
    }

    public void setAdmobBanner(Boolean admobBanner) {
        this.admobBanner = admobBanner;
    }

    public void setActiveAdmob(Boolean activeAdmob) {
        this.activeAdmob = activeAdmob;
    }

    public void setActiveFb(Boolean activeFb) {
        this.activeFb = activeFb;
    }

    public void setActiveStartapp(Boolean activeStartapp) {
        this.activeStartapp = activeStartapp;
    }
}
