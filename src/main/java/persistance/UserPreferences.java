/*
 * Maps the app's settings to the user_preferences table through ORMLite: login credentials,
 * display and map options, locale and country, API and account tokens, push registration, and
 * alert settings. The integer and string constants define the codes stored in the display,
 * push-status, alerts-mode and alerts-frequency fields. Every field starts with a default.
 * eraseAll resets many of them to logged-out values, and for some fields these differ from the
 * starting defaults. SQLiteManager copies a subset of the fields into a new instance when it
 * upgrades the schema.
 */
package persistance;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable (tableName = "user_preferences")
public class UserPreferences {
    // Codes stored in default_display: 0 list, 1 mosaic, 2 images.
    public static final int DEFAULT_DISPLAY_LIST = 0;
    public static final int DEFAULT_DISPLAY_MOSAIC = 1;
    public static final int DEFAULT_DISPLAY_IMAGES = 2;
    
    // Codes stored in push_status. A new object starts at NOT_INITIALIZED, and eraseAll sets
    // UNREGISTERED.
    public static final int PUSH_STATUS_NOT_INITIALIZED = 0;
    public static final int PUSH_STATUS_REGISTERED = 1;
    public static final int PUSH_STATUS_UNREGISTERED = 2;
    
    // One-letter codes stored in the alerts_frequency string.
    public static final String ALERTS_FREQUENCY_DAILY = "d";
    public static final String ALERTS_FREQUENCY_WEEKLY = "w";
    
    // Codes stored in alerts_mode. A new object starts at PUSH, and eraseAll sets PUSH_AND_EMAIL.
    public static final int ALERTS_MODE_PUSH = 0;
    public static final int ALERTS_MODE_EMAIL = 1;
    public static final int ALERTS_MODE_PUSH_AND_EMAIL = 2;

    
    @DatabaseField (id = true)
    private int id;
    
    // Starts at 1, the same value SQLiteManager uses when an old schema has no app_version column.
    @DatabaseField
    private int app_version =1;
    
    @DatabaseField
    private String registrationId;    
    
    @DatabaseField
    private boolean country_loaded = false;

    @DatabaseField
    private String login = "";
    
    @DatabaseField
    private String password = "";
    
    // Starts at 25, but eraseAll sets it to 50.
    @DatabaseField
    private int max_users = 25;
    
    @DatabaseField
    private boolean auto_expand_map = true;
    
    @DatabaseField
    private String locale_code = "en_US";
    
    @DatabaseField
    private String user_country_code = "US";
    
    @DatabaseField
    private int default_display = UserPreferences.DEFAULT_DISPLAY_LIST;

    @DatabaseField
    private int default_measurement_format = 0;
    
    // Starts at -1, but eraseAll sets it to 0.
    @DatabaseField
    private int uid=-1;
    
    // The token fields start as null, while eraseAll sets them to "".
    @DatabaseField
    private String api_access_token =null;
    
    @DatabaseField
    private String access_token = null;
    
    // Starts at -1, but eraseAll sets it to 0.
    @DatabaseField
    private long access_expires = -1;
    
    @DatabaseField
    private String google_oAuth_token = null;
    
    // eraseAll does not change this field.
    @DatabaseField
    private String google_oAuth_token_secret = null;
    
    // Starts at 60, and eraseAll leaves it unchanged.
    @DatabaseField
    private int description_size = 60;
    
    @DatabaseField
    private boolean alerts_active = true;
    
    @DatabaseField
    private String alerts_frequency = ALERTS_FREQUENCY_DAILY;
    
    @DatabaseField
    private int push_status = PUSH_STATUS_NOT_INITIALIZED;
    
    @DatabaseField
    private int alerts_mode = ALERTS_MODE_PUSH;
    
	public String getRegistrationId() {
		return registrationId;
	}
	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getMax_users() {
		return max_users;
	}
	public void setMax_users(int max_users) {
		this.max_users = max_users;
	}
	public boolean isAuto_expand_map() {
		return auto_expand_map;
	}
	public void setAuto_expand_map(boolean auto_expand_map) {
		this.auto_expand_map = auto_expand_map;
	}
	
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public long getAccess_expires() {
		return access_expires;
	}
	public void setAccess_expires(long access_expires) {
		this.access_expires = access_expires;
	}
	public String getGoogle_oAuth_token() {
		return google_oAuth_token;
	}
	public void setGoogle_oAuth_token(String google_oAuth_token) {
		this.google_oAuth_token = google_oAuth_token;
	}
	public String getGoogle_oAuth_token_secret() {
		return google_oAuth_token_secret;
	}
	public void setGoogle_oAuth_token_secret(String google_oAuth_token_secret) {
		this.google_oAuth_token_secret = google_oAuth_token_secret;
	}
	
	// Resets the settings in memory only; the caller must save the object through the DAO for the
	// reset to reach the table. It leaves id, app_version, registrationId, country_loaded,
	// user_country_code, default_measurement_format, description_size and
	// google_oAuth_token_secret unchanged. Some reset values differ from the starting defaults,
	// for example max_users 50 instead of 25, and tokens "" instead of null.
	public void eraseAll(){
        this.login = "";
        this.password = "";
        this.max_users = 50;
        this.auto_expand_map = true;

        this.uid = 0;
        this.api_access_token = "";
        this.push_status = PUSH_STATUS_UNREGISTERED;
        this.google_oAuth_token = "";
        
        this.access_token = "";
        this.access_expires = 0;
        
        this.locale_code = "en_US";
        this.default_display = UserPreferences.DEFAULT_DISPLAY_LIST;

        this.alerts_active = true;
        this.alerts_frequency = ALERTS_FREQUENCY_DAILY;
        this.alerts_mode = ALERTS_MODE_PUSH_AND_EMAIL;
	}
	public int getPush_status() {
		return push_status;
	}
	public void setPush_status(int push_status) {
		this.push_status = push_status;
	}
	public int getDefault_measurement_format() {
		return default_measurement_format;
	}
	public void setDefault_measurement_format(int default_measurement_format) {
		this.default_measurement_format = default_measurement_format;
	}
	public String getApi_access_token() {
		return api_access_token;
	}
	public void setApi_access_token(String api_access_token) {
		this.api_access_token = api_access_token;
	}
	public String getLocale_code() {
		return locale_code;
	}
	public void setLocale_code(String locale_code) {
		this.locale_code = locale_code;
	}
	public int getDefault_display() {
		return default_display;
	}
	// Accepts any int. Callers are expected to pass one of the DEFAULT_DISPLAY codes.
	public void setDefault_display(int default_display) {
		this.default_display = default_display;
	}
	public int getDescription_size() {
		return description_size;
	}
	public void setDescription_size(int description_size) {
		this.description_size = description_size;
	}
	public boolean isAlerts_active() {
		return alerts_active;
	}
	public void setAlerts_active(boolean alerts_active) {
		this.alerts_active = alerts_active;
	}
	public String getAlerts_frequency() {
		return alerts_frequency;
	}
	public void setAlerts_frequency(String alerts_frequency) {
		this.alerts_frequency = alerts_frequency;
	}
	public String getUser_country_code() {
		return user_country_code;
	}
	public void setUser_country_code(String user_country_code) {
		this.user_country_code = user_country_code;
	}
	
	public int getAlerts_mode() {
		return alerts_mode;
	}
	public void setAlerts_mode(int alerts_mode) {
		// Accepts any int. Callers are expected to pass one of the ALERTS_MODE codes.
		this.alerts_mode = alerts_mode;
	}
	public int getApp_version() {
		return app_version;
	}
	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}
	public boolean isCountry_loaded() {
		return country_loaded;
	}
	public void setCountry_loaded(boolean country_loaded) {
		this.country_loaded = country_loaded;
	}



}
