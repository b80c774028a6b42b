package com.fendalix.mobile.searchlicence.Service;

public class WebService {
    /**
     * Static, so the value is shared by every instance. Both GetMethod overloads always return
     * null.
     */
    public static int responsecode=0;


    public String GetMethod(String urls, String Method, String record)
    {

        return null;
    }
        public  String GetMethod(String urls,String Method,String record,String urlid) {

        return  null;
    }


}
