/*
 * Holds the request section of the player reply: the files config, plus flags, URLs, build info,
 * cookie-held player settings and session strings such as signature and expiry. Only files has a
 * getter, so the stream list is reached through getFiles and everything else is read only through
 * toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class RequestConfig {
    private FilesConfig files;
    private String cedexis_cache_ttl, country, currency, comscore_id, cookie_domain, timestamp;
    private PlayerConfig build;
    /**
     * The cookie reuses the PlayerSettings type, so it carries captions, quality, volume, hd and
     * scaling strings.
     */
    private PlayerSettings cookie;
    private String fingerprint, referrer, expires, session, signature, ga_account;
    private FeatureFlags flags;
    private UrlsConfig urls;

    public FilesConfig getFiles ()
    {
        return files;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [files = "+files+", flags = "+flags+", urls = "+urls+", " +
                "cedexis_cache_ttl = "+cedexis_cache_ttl+", build = "+build+", country = "+country
                +", currency = "+currency+", comscore_id = "+comscore_id+", cookie_domain = "+cookie_domain+
                ", timestamp = "+timestamp+", cookie = "+cookie+", fingerprint = "+fingerprint+", referrer " +
                "= "+referrer+", expires = "+expires+", session = "+session+", signature = "+signature+", " +
                "ga_account = "+ga_account+"]";
    }
}
