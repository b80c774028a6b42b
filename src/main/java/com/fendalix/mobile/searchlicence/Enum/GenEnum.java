/*
 * Holds fixed string constants in three enums: request kinds, licence kinds and login fields. Each
 * constant keeps its string in a field that the constructor sets and the getter returns.
 */
package com.fendalix.mobile.searchlicence.Enum;

public class GenEnum {
    public enum Httptype {
        Get("Get"), Post("Post"), Put("Put"), PostFee("PostFee"), Login("Login");
        private String httptype;

        Httptype(String httptype) {
            this.httptype = httptype;
        }
        public String getHttptype() {

            return httptype;
        }
    }

    public enum LicType {
        /**
         * Each licence kind maps to a numeric code held as text.
         */
        Learner("1"), Permanent("2"), Idp("3");
        private String lictype;

        LicType(String lictype) {
            this.lictype = lictype;
        }

        public String getLictype() {

            return lictype;
        }

    }

    public enum Login{
        Username("guest"), Password("PASSWORD_PLACEHOLDER");
        String login;

        Login(String login) {
            this.login = login;
        }
        public String getLogin() {

            return login;
        }
    }

}
