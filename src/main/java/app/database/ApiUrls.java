/*
 * Holds endpoint strings built by appending paths and query prefixes to baseUrl, to which callers
 * append an id, a search term or a query. The final strings are computed once at class
 * initialization, so changing baseUrl later does not affect them.
 */
package app.database;

import java.io.Serializable;

public class ApiUrls implements Serializable {
    public static String baseUrl="http://content-server.example/movies/";
    public static final String JSON_URL = baseUrl + "dif1.json";


    public static final String CHANNEL_API_URL = baseUrl + "api/dif1.php?channel_id=";

     public static final String HOME_URL = baseUrl + "api/dif1.php?home";
     public static final String APP_DETAILS_URL = baseUrl + "api/dif1.php?app_details";
     public static final String SEARCH_URL = baseUrl + "api/dif1.php?search=";
    public static final String API_URL = baseUrl + "api/dif1.php?";
    public static int REQUEST_COUNT=0;

}
