/*
 * Holds the server base URL, copied from BaseClass.mainurl when the class loads, plus three
 * key-name strings.
 */
package com.fendalix.mobile.searchlicence.Retrofit;

import com.fendalix.mobile.searchlicence.Utility.BaseClass;

public class Constants {

    public static String BASE_URL = BaseClass.mainurl;

    public static final String apiurl = "apiurl";

    public static final String imageUrl = "imageUrl";

    public static final String token = "token";


}
