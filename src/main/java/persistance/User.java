/*
 * Plain in-memory holder for a user's profile: an id, names, email, alert settings, dates kept as
 * int arrays, a locale and social account details. It has no ORM annotations, so it is not mapped
 * to a table by this code. Each accessor reads or writes one field directly.
 */
package persistance;

public class User {
	
	/**
	 * Defaults to 0 until set.
	 */
	private int cjid;
	private String firstname;
	private String lastname;
	private String email;
	/**
	 * The alert flags are strings rather than booleans and are null until set.
	 */
	private String are_email_alerts_active;
	private String are_push_alerts_active;
	private char alerts_frequency; // daily, weekly
	private String are_alerts_active;
	
	/**
	 * The array setters store the given array itself and the getters return that same array, so
	 * the caller and this object share it and a change through either one shows in both.
	 */
	private int birth_date[];
	private String prefs_mail_format;
	private int creation_datetime[];
	private String locale_code; // En_US
	
	private String facebook_id;
	private String linked_in;
	private String twitter_in;
	/**
	 * The boolean fields default to false until set.
	 */
	private boolean has_activated_linkedin;
	private boolean has_activated_twitter;
	private boolean has_saved_ads;
	
	public String getFirstname() {
		return firstname;
	}
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public int[] getBirth_date() {
		return birth_date;
	}
	public void setBirth_date(int[] birth_date) {
		this.birth_date = birth_date;
	}
	
	public String getPrefs_mail_format() {
		return prefs_mail_format;
	}
	public void setPrefs_mail_format(String prefs_mail_format) {
		this.prefs_mail_format = prefs_mail_format;
	}
	
	public int[] getCreation_datetime() {
		return creation_datetime;
	}
	public void setCreation_datetime(int[] creation_datetime) {
		this.creation_datetime = creation_datetime;
	}
	
	public String getLocale_code() {
		return locale_code;
	}
	public void setLocale_code(String locale_code) {
		this.locale_code = locale_code;
	}
	public String getFacebook_id() {
		return facebook_id;
	}
	public void setFacebook_id(String facebook_id) {
		this.facebook_id = facebook_id;
	}
	public String getLinked_in() {
		return linked_in;
	}
	public void setLinked_in(String linked_in) {
		this.linked_in = linked_in;
	}
	public String getTwitter_in() {
		return twitter_in;
	}
	public void setTwitter_in(String twitter_in) {
		this.twitter_in = twitter_in;
	}
	public boolean isHas_activated_linkedin() {
		return has_activated_linkedin;
	}
	public void setHas_activated_linkedin(boolean has_activated_linkedin) {
		this.has_activated_linkedin = has_activated_linkedin;
	}
	public boolean isHas_activated_twitter() {
		return has_activated_twitter;
	}
	public void setHas_activated_twitter(boolean has_activated_twitter) {
		this.has_activated_twitter = has_activated_twitter;
	}
	/**
	 * Despite the "is" prefix, it returns the String field, the same value that
	 * getAre_alerts_active returns.
	 */
	public String isAre_alerts_active() {
		return are_alerts_active;
	}
	public void setAre_alerts_active(String are_alerts_active) {
		this.are_alerts_active = are_alerts_active;
	}
	public char getAlerts_frequency() {
		return alerts_frequency;
	}
	public void setAlerts_frequency(char alerts_frequency) {
		this.alerts_frequency = alerts_frequency;
	}
	public boolean isHas_saved_ads() {
		return has_saved_ads;
	}
	public void setHas_saved_ads(boolean has_saved_ads) {
		this.has_saved_ads = has_saved_ads;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getCjid() {
		return cjid;
	}
	public void setCjid(int cjid) {
		this.cjid = cjid;
	}
	public String getAre_email_alerts_active() {
		return are_email_alerts_active;
	}
	public void setAre_email_alerts_active(String are_email_alerts_active) {
		this.are_email_alerts_active = are_email_alerts_active;
	}
	public String getAre_push_alerts_active() {
		return are_push_alerts_active;
	}
	public void setAre_push_alerts_active(String are_push_alerts_active) {
		this.are_push_alerts_active = are_push_alerts_active;
	}
	/**
	 * A second getter for are_alerts_active, returning the same value as isAre_alerts_active.
	 */
	public String getAre_alerts_active() {
		return are_alerts_active;
	}
	
	

}
