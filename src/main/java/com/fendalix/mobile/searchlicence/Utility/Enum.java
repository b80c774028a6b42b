/*
 * Holds shared constants: string tags that WebService compares with equals to choose the HTTP
 * verb, and enums that pair names with fixed numeric codes or image path fragments.
 */
package com.fendalix.mobile.searchlicence.Utility;

public class Enum {
    /**
     * Get and Put select GET and PUT in WebService; any other value, such as Post, is sent as
     * POST.
     */
    public static String Get = "Get";
    public static String Post = "Post";
    public static String Put = "Put";
    public static String PostFee = "PostFee";
    public static String Login = "Login";
    /**
     * The same numbers as RequestType.Passport and RequestType.Cnic, kept as strings.
     */
    public static String lictypepassport = "3";
    public static String lictypecnic = "0";

    /**
     * Each constant carries its own code, so ordinal order does not match it: CNIC is first but
     * has 3.
     */
    public enum Searctype {
        CNIC(3),
        Licenseno(2),
        Vehicleno(1),
        passportno(4),
        Trackingno(5);
        public int type;

        private Searctype(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    public enum LicenseType {
        Learner(1),
        Permenent(2);
        private int lictypeid;

        private LicenseType(int lictypeid) {
            this.lictypeid = lictypeid;
        }

        public int getLictypeid() {
            return lictypeid;
        }

    }

    public enum AppType {
        New(1),
        Renew(2);
        private int apptypeid;

        private AppType(int apptypeid) {
            this.apptypeid = apptypeid;
        }

        public int getApptypeid() {
            return apptypeid;
        }

    }

    public enum RequestType {
        Cnic(0),
        Passport(3);
        private int reqtype;

        private RequestType(int reqval) {
            this.reqtype = reqval;
        }

        public int getReqtype() {
            return reqtype;
        }

    }

    /**
     * Each value is a relative folder path ending in a slash, ready for a file name to be
     * appended.
     */
    public enum Imagessize {
        Actual("images/Actual/"),
        img16("images/16/"),
        img32("images/32/"),
        img64("images/64/");
        public String imageurl;

        private Imagessize(String imgvalue) {
            this.imageurl = imgvalue;
        }

        public String getImageurl() {
            return imageurl;
        }
    }


}
