/*
 * Maps one recent search to a row of the recent_searches table through ORMLite: the free text, the
 * location text and id, the creation time, and four contract and property filter strings. The
 * static name constants match the column names and are used in queries, for example
 * RecentsSQLiteManager sorting by SQL_CREATION_DATE_FIELD. The two text setters normalize their
 * input before storing it, while the other setters store values as given.
 */
package persistance;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable (tableName = "recent_searches")
public class RecentSearch {
    // These constants must match the field names below, because ORMLite uses each field name as
    // its column name.
    public static String SQL_CREATION_DATE_FIELD = "creation_date";
    public static String SQL_SEARCH_FIELD = "search_text";
    public static String SQL_LOCATION_FIELD = "location_text";
    public static String SQL_LOCATION_CJID_FIELD = "location_cjid";
    public static String SQL_CONTRACT_PERIOD = "contract_period";
    public static String SQL_CONTRACT_TYPE = "contract_type";
    public static String SQL_PROPERTY_TYPE = "property_type";
    public static String SQL_PROPERTY_SUB_TYPE = "property_sub_type";

    @DatabaseField
    public String search_text;

    @DatabaseField
    public String location_text;

    @DatabaseField
    public Long location_cjid;

    // Stored as a long of epoch milliseconds rather than a date string, and set to the moment the
    // object is constructed. A row rebuilt during a migration therefore gets the migration time
    // unless this field is set again.
    @DatabaseField(dataType = DataType.DATE_LONG)
    public Date creation_date = new Date();	
    
    // The four filter strings start as empty strings rather than null, so a search saved without
    // filters stores "" in these columns.
    @DatabaseField
    public String contract_period = "";
    
    @DatabaseField
    public String contract_type = "";
    
    @DatabaseField
    public String property_type = "";
    
    @DatabaseField
    public String property_sub_type = "";

    
	public String getSearch_text() {
		return search_text;
	}
	public void setSearch_text(String search_text) {
		// Trims the text and collapses each run of whitespace into one space, so "  two   rooms "
		// is stored as "two rooms". A null value is stored as null.
		this.search_text = search_text == null ? null : search_text.trim().replaceAll("\\s+", " ");
	}
	public String getLocation_text() {
		return location_text;
	}
	public void setLocation_text(String location_text) {
		this.location_text = location_text == null ? null : location_text.trim().replaceAll("\\s+", " ");
	}
	public Long getLocation_cjid() {
		return location_cjid;
	}
	public void setLocation_cjid(Long location_cjid) {
		this.location_cjid = location_cjid;
	}
	public Date getCreation_date() {
		return creation_date;
	}
	public void setCreation_date(Date creation_date) {
		this.creation_date = creation_date;
	}
	public String getContract_period() {
		return contract_period;
	}
	public void setContract_period(String contract_period) {
		this.contract_period = contract_period;
	}
	public String getContract_type() {
		return contract_type;
	}
	public void setContract_type(String contract_type) {
		this.contract_type = contract_type;
	}
	public String getProperty_type() {
		return property_type;
	}
	public void setProperty_type(String property_type) {
		this.property_type = property_type;
	}
	public String getProperty_sub_type() {
		return property_sub_type;
	}
	public void setProperty_sub_type(String property_sub_type) {
		this.property_sub_type = property_sub_type;
	}
	
	

}
