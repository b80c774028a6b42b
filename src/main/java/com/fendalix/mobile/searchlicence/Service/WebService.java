package com.fendalix.mobile.searchlicence.Service;

import android.content.SharedPreferences;

import com.fendalix.mobile.searchlicence.Retrofit.Constants;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public class WebService {
    /**
     * Static, so the value is shared by every instance. The 4-argument GetMethod overload always
     * returns null.
     */
    public static int responsecode=0;


    /**
     * Sends url (relative to the apiurl preference, or BaseClass.mainurl) with the verb of Method
     * (Utility.Enum: Get, Put, otherwise POST) and record as the JSON body. The token goes as
     * "Authorization: Bearer", and on non-Get calls every key of the JSON in
     * BaseClass.requestheaders goes as a header (e.g. ReturnObject: true). Returns the body (error
     * body for non-2xx), each line followed by "\n"; on a connection failure responsecode is 0 and
     * the message is returned.
     */
    public String GetMethod(String urls, String Method, String record)
    {
        HttpURLConnection con = null;
        try {
            SharedPreferences pref = Preference_Class.getPref(AppController.getInstance().getApplicationContext());
            String base = pref.getString(Constants.apiurl, "");
            if (base == null || base.isEmpty()) {
                base = BaseClass.mainurl;
            }
            if (!base.endsWith("/")) {
                base = base + "/";
            }
            while (urls.startsWith("/")) {
                urls = urls.substring(1);
            }
            boolean get = Enum.Get.equals(Method);
            con = (HttpURLConnection) new URL(base + urls).openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setRequestMethod(get ? "GET" : Enum.Put.equals(Method) ? "PUT" : "POST");
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            con.setRequestProperty("Accept", "application/json");
            String token = pref.getString(Constants.token, "");
            if (token != null && !token.isEmpty()) {
                con.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (!get && BaseClass.requestheaders != null && BaseClass.requestheaders.trim().startsWith("{")) {
                JSONObject flags = new JSONObject(BaseClass.requestheaders);
                Iterator<String> keys = flags.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    con.setRequestProperty(key, flags.getString(key));
                }
            }
            if (!get && record != null) {
                con.setDoOutput(true);
                OutputStream out = con.getOutputStream();
                out.write(record.getBytes("UTF-8"));
                out.close();
            }
            responsecode = con.getResponseCode();
            InputStream in = (responsecode >= 200 && responsecode < 300) ? con.getInputStream() : con.getErrorStream();
            StringBuilder sb = new StringBuilder();
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
            }
            return sb.toString();
        } catch (Exception e) {
            responsecode = 0;
            return e.getMessage();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
        public  String GetMethod(String urls,String Method,String record,String urlid) {

        return  null;
    }


}
