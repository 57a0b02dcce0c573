/*
 * Stores app-level settings as strings: ad unit ids and their types, fallback ids and types used
 * when an ad fails, cross-promotion text, search and offline switches, app branding and a service
 * URL. The class only holds values and has no constructor, so every field starts null except the
 * four type fields, which start as empty strings. The package, logo URL, title, description and
 * promotion message have getters but no setters. Plain Java callers therefore cannot assign them,
 * and they stay null unless something fills the fields directly.
 */
package co.uk.lorvovex.appmegapro.model;

public class AppConfig {

    private String appPackage, bannerId, interstitialId, messageCrossPromotion, appLogoUrl, appTitle, appDescription;
    /**
     * Switches such as crossPromotion, initialSearch and showOnlyOffline are kept as text, not
     * booleans, so each caller must interpret the string itself.
     */
    private String crossPromotion, initialSearch, showOnlyOffline, urlVimeoService;
    /**
     * These four start as "" rather than null, so their getters return a non-null value until a
     * setter stores something else.
     */
    private String bannerType = "", interstitialType = "", onFailedBannerType = "", onFailedInterstitialType = "";
    private String onFailedBannerId, onFailedInterstitialId;

    /* GETTERS AND SETTERS*/


    public String getAppTitle() {
        return appTitle;
    }

    public String getUrlVimeoService() {
        return urlVimeoService;
    }

    public void setUrlVimeoService(String urlVimeoService) {
        this.urlVimeoService = urlVimeoService;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getBannerId() {
        return bannerId;
    }

    /**
     * The setters store the argument exactly as given, with no check, so null or empty ids are
     * accepted and overwrite the earlier value.
     */
    public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
    }

    public String getMessageCrossPromotion() {
        return messageCrossPromotion;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
    }

    public String getInterstitialType() {
        return interstitialType;
    }

    public void setInterstitialType(String interstitialType) {
            this.interstitialType = interstitialType;
    }

    public String getOnFailedBannerType() {
        return onFailedBannerType;
    }

    public void setOnFailedBannerType(String onFailedBannerType) {
            this.onFailedBannerType = onFailedBannerType;
    }

    public String getOnFailedBannerId() {
        return onFailedBannerId;
    }

    public void setOnFailedBannerId(String onFailedBannerId) {
            this.onFailedBannerId = onFailedBannerId;
    }

    public String getOnFailedInterstitialType() {
        return onFailedInterstitialType;
    }

    public void setOnFailedInterstitialType(String onFailedInterstitialType) {
            this.onFailedInterstitialType = onFailedInterstitialType;
    }

    public String getOnFailedInterstitialId() {
        return onFailedInterstitialId;
    }

    public void setOnFailedInterstitialId(String onFailedInterstitialId) {
            this.onFailedInterstitialId = onFailedInterstitialId;
    }

    public String getCrossPromotion() {
        return crossPromotion;
    }

    public void setCrossPromotion(String crossPromotion) {
            this.crossPromotion = crossPromotion;
    }

    public String getInitialSearch() {
        return initialSearch;
    }

    public void setInitialSearch(String initialSearch) {
            this.initialSearch = initialSearch;
    }


    public String getShowOnlyOffline() {
        return showOnlyOffline;
    }

    public void setShowOnlyOffline(String showOnlyOffline) {
            this.showOnlyOffline = showOnlyOffline;
    }
}
