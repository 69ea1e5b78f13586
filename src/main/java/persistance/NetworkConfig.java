/*
 * Holds the root address of the listings REST API and the API version string sent in the user
 * agent.
 */
package persistance;

public class NetworkConfig {
	public static final String ROOT_REST_API_HOUSE_URL = "https://mobile.api.listings.example:10032/";
	public static final String USER_AGENT_API_VERSION = "3.0";
}
