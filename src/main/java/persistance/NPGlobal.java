/*
 * Application subclass holding process-wide mutable state for every screen: the DataManager,
 * current user, API address, user agent, device and login flags, and shared date formats. Fields
 * stay null, false or their declared defaults until a setter runs; CarInit.globalInit fills the
 * main ones on first launch. Nothing here is synchronized, and the three date formats are static,
 * so replacing one through its setter changes it for every caller.
 */
package persistance;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.text.SimpleDateFormat;
import java.util.Map;

public class NPGlobal extends MultiDexApplication {

    /**
     * Null until CarInit.globalInit runs; that method uses the null to decide whether to
     * initialize.
     */
    private DataManager dataManager;

    private String deviceId;

    private String authenticationToken;

    private String authenticationUserCjid;

    private boolean online;

    /**
     * Overwritten on every globalInit call with the result of DeviceUtils.isTabletDevice.
     */
    private boolean isTablet = false;

    /**
     * Both map sizes start at -1 until a setter stores a value.
     */
    private int mapViewWidth = -1;

    private int mapViewheight = -1;

    /**
     * Full timestamp with milliseconds and a numeric zone offset such as +0100.
     */
    static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /**
     * Date only, as year-month-day.
     */
    static SimpleDateFormat format_birth_date = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Like format but without milliseconds.
     */
    static SimpleDateFormat format_iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    private String api_url;

    public  Class<?> noNetworkActivity;

    public FacebookLogin facebookLoginActivity;

    private String universeCode;

    private int nbAlertsNew;

    /**
     * Set by globalInit to a fresh ClientUser before the DataManager is built.
     */
    private ClientUser user;

    private String userAgent;

    /**
     * Public and also exposed through isHideFacebook and setHideFacebook, so both paths read and
     * write the same value.
     */
    public boolean hideFacebook = false;

    private Map<String,String> hostToLocale;

    /**
     * Starts true until setChromeTabsAvailabe changes it.
     */
    private boolean chromeTabsAvailabe = true;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDexApplication installs secondary dex files in attachBaseContext, so any override
        // must keep this super call.
        super.attachBaseContext(base);
    }

    public enum FacebookLogin {
        LOGIN,RESULTS,DETAIL,CV
    }

    public NPGlobal() {

    }

    public DataManager getDataManager() {
        return this.dataManager;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Returns the ClientUser set by setUser; globalInit passes it to the DataManager constructor.
     */
    public ClientUser getUser_2() {
        return this.user;
    }

    public void setUser(ClientUser user) {
        this.user = user;
    }

    public String getDeviceId_2() {
        return this.deviceId;
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public String getAuthenticationUserCjid() {
        return authenticationUserCjid;
    }

    public void setAuthenticationUserCjid(String authenticationUserCjid) {
        this.authenticationUserCjid = authenticationUserCjid;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }


    public boolean isOnline() {
        return this.online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    public int getMapViewWidth() {
        return mapViewWidth;
    }

    public void setMapViewWidth(int mapViewWidth) {
        this.mapViewWidth = mapViewWidth;
    }

    public int getMapViewheight() {
        return mapViewheight;
    }

    public void setMapViewheight(int mapViewheight) {
        this.mapViewheight = mapViewheight;
    }

    public Class<?> getNoNetworkActivity() {
        return noNetworkActivity;
    }

    public void setNoNetworkActivity(Class<?> noNetworkActivity) {
        this.noNetworkActivity = noNetworkActivity;
    }

    public static SimpleDateFormat getFormat() {
        return format;
    }

    public static void setFormat(SimpleDateFormat format) {
        NPGlobal.format = format;
    }

    public static SimpleDateFormat getFormat_birth_date() {
        return format_birth_date;
    }

    public static void setFormat_birth_date(SimpleDateFormat format_birth_date) {
        NPGlobal.format_birth_date = format_birth_date;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    /**
     * Set by globalInit to GeneralConfig.NP_CODE_VEHICLES.
     */
    public String getUniverseCode() {
        return universeCode;
    }

    public void setUniverseCode(String universeCode) {
        this.universeCode = universeCode;
    }

    public FacebookLogin getFacebookLoginActivity() {
        return facebookLoginActivity;
    }

    public void setFacebookLoginActivity(FacebookLogin facebookLoginActivity) {
        this.facebookLoginActivity = facebookLoginActivity;
    }

    public int getNbAlertsNew() {
        return nbAlertsNew;
    }

    public void setNbAlertsNew(int nbAlertsNew) {
        this.nbAlertsNew = nbAlertsNew;
    }

    public boolean isHideFacebook() {
        return hideFacebook;
    }

    public void setHideFacebook(boolean hideFacebook) {
        this.hideFacebook = hideFacebook;
    }

    public Map<String, String> getHostToLocale() {
        return hostToLocale;
    }

    public void setHostToLocale(Map<String, String> hostToLocale) {
        this.hostToLocale = hostToLocale;
    }
    public boolean isChromeTabsAvailabe() {
        return chromeTabsAvailabe;
    }

    public void setChromeTabsAvailabe(boolean chromeTabsAvailabe) {
        this.chromeTabsAvailabe = chromeTabsAvailabe;
    }
}
