/*
 * Part of the stand-in for the licence authority's REST API, which can't be reached here
 * (stubs/server, see StubServer). The endpoints' work: each method computes the payload ("Data")
 * of one call from the request and the records in Store, or throws Fail (a 400 with its messages).
 * Endpoint numbers (E02..E38, L1..L6) are those of the API description, /work/shared/api.md.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.Store.*;

/**
 * Api keeps no records of its own apart from the pending E02 codes and one Random. Every list it
 * reads or adds to is reached through the Store given to the constructor. Each endpoint method
 * either returns the Data part of a reply or throws Fail. Several endpoints build on shared
 * helpers: findPerson, licencesOf and applicationsOf serve the search endpoints, enquiryOut serves
 * E26 and E27, and saveOnlineApplication calls onlineEnquiry to refuse a second pending
 * application.
 */
final class Api {

    /** A business or validation error: answered as 400 with these messages. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * The messages are kept as a list, so the 400 answer can carry each one separately, while
         * getMessage carries them joined.
         */
        final List<String> errors;

        Fail(List<String> errors) {
            // Joined with "; ", so the errors "Name is required" and "Invalid CNIC No." give the
            // message "Name is required; Invalid CNIC No.".
            super(String.join("; ", errors));
            this.errors = errors;
        }
    }

    static Fail bad(String... messages) {
        // Returns the Fail instead of throwing it, so callers write throw bad(...). The list comes
        // from Arrays.asList, so it is fixed-size and no message can be appended to it later.
        return new Fail(Arrays.asList(messages));
    }

    /**
     * 24-hour hours and minutes, such as 14:05. It stamps the time on new complaints and replies.
     */
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private final Store s;
    /**
     * One generator serves both the six-digit E02 codes and the E32 question shuffle.
     */
    private final Random random = new Random();
    /** Subscriber codes handed out by E02 and not yet used, by the cell number's digits. */
    private final Map<String, String> pendingCodes = new HashMap<>();

    Api(Store store) {
        // The Store is held by reference, not copied. Every record that an endpoint adds through
        // s.add goes into this same Store.
        this.s = store;
    }

    // ================= public users (E02-E06) =================

    private JsonObject userByCell(String cell) {
        // Linear scan over all public users. Both numbers pass through digits() before they are
        // compared, so two spellings with equal digits() forms name the same user. The first match
        // is returned.
        for (JsonObject u : s.list("publicUsers")) {
            if (digits(str(u, "cellno")).equals(digits(cell))) {
                return u;
            }
        }
        // null means no user has this number. subscriberCode and saveUser use that to accept a new
        // number, and validLogin and forgotPassword use it to answer no.
        return null;
    }

    private static JsonObject userOut(JsonObject u) {
        // Builds a fresh object from six named fields only, so any other field of the stored
        // record is never sent. The password is one of the six.
        return obj("userid", num(u, "userid"), "name", str(u, "name"), "cellno", str(u, "cellno"), "cnic", str(u, "cnic"),
                "email", str(u, "email"), "password", str(u, "password"));
    }

    /** E02: sends a verification code by the stand-in's "SMS" (sentCode) to a cell number that is not registered yet; answers with the cell number, never the code. */
    JsonElement subscriberCode(String mobile) {
        // Each check here throws at once, so E02 reports at most one message. saveUser instead
        // collects all of its messages.
        if (!isCell(mobile)) {
            throw bad("Invalid Cell No. " + mobile.trim());
        }
        if (userByCell(mobile) != null) {
            throw bad("Cell No. " + mobile.trim() + " is already registered. Please sign in.");
        }
        // nextInt(900000) gives 0 to 899999, so the code always has six digits, from 100000 to
        // 999999.
        String code = String.valueOf(100000 + random.nextInt(900000));
        // Keyed by digits(mobile), the same key that sentCode and saveUser look up. A second E02
        // for the same number replaces the earlier code, so only the latest code is accepted.
        pendingCodes.put(digits(mobile), code);
        return new JsonPrimitive(mobile.trim());
    }

    /** The code E02 last sent to this cell number and not yet used, or null. */
    String sentCode(String cell) {
        return pendingCodes.get(digits(cell));
    }

    /** E03: registers a public user; the passcode must be the one E02 sent for that cell number. */
    JsonElement saveUser(JsonObject d) {
        // The password is the only field that is not trimmed. Leading and trailing spaces count
        // toward its length and must be typed again at login, where validLogin compares exactly.
        String name = str(d, "name").trim(), cell = str(d, "cellno").trim(), cnic = str(d, "cnic").trim();
        String password = str(d, "password"), email = str(d, "email").trim(), passcode = str(d, "passcode").trim();
        // Every check below adds to this list before anything is thrown, so one 400 answer reports
        // all the problems at once.
        List<String> errors = new ArrayList<>();
        if (name.isEmpty()) {
            errors.add("Name is required");
        }
        // The cell checks form one chain, and only the first failing step is reported. The
        // passcode is compared only when the number is well formed, not yet registered and has a
        // pending code.
        if (!isCell(cell)) {
            errors.add("Invalid Cell No.");
        } else if (userByCell(cell) != null) {
            errors.add("Cell No. " + cell + " is already registered");
        } else if (!pendingCodes.containsKey(digits(cell))) {
            errors.add("Request a verification code for " + cell + " first");
        } else if (!pendingCodes.get(digits(cell)).equals(passcode)) {
            errors.add("Invalid verification code");
        }
        if (!isCnic(cnic)) {
            errors.add("Invalid CNIC No.");
        } else {
            // Compares the digits() forms of the CNICs over every registered user.
            for (JsonObject u : s.list("publicUsers")) {
                if (digits(str(u, "cnic")).equals(digits(cnic))) {
                    errors.add("CNIC No. " + cnic + " is already registered");
                }
            }
        }
        // Accepts 8 to 50 characters inclusive: 7 characters fail and 8 pass. changePassword
        // applies the same range.
        if (password.length() < 8 || password.length() > 50) {
            errors.add("Password must be 8 to 50 characters");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("Invalid Email");
        }
        if (!errors.isEmpty()) {
            throw new Fail(errors);
        }
        // The code is spent only after all checks have passed. A rejected attempt can therefore be
        // sent again with the same code.
        pendingCodes.remove(digits(cell));
        // The new userid is one above the highest stored userid: if the highest is 7, the new user
        // gets 8.
        JsonObject u = obj("userid", s.maxId("publicUsers", "userid") + 1, "name", name, "cellno", cell, "cnic", cnic,
                "email", email, "password", password);
        s.add("publicUsers", u);
        return userOut(u);
    }

    /** E04: the user with this cell number and password, or null. */
    JsonElement validLogin(String mobile, String password) {
        JsonObject u = userByCell(mobile);
        // The password must match exactly, case included. An unknown cell number and a wrong
        // password both give JSON null, so the answer does not reveal which one failed.
        return u != null && str(u, "password").equals(password) ? userOut(u) : JsonNull.INSTANCE;
    }

    /** E05: true when one user has both this CNIC and this cell number. */
    JsonElement forgotPassword(String cnic, String mobile) {
        JsonObject u = userByCell(mobile);
        // When the CNIC has empty digits the answer is always false, so a blank CNIC can never
        // match a user stored with a blank CNIC.
        return new JsonPrimitive(u != null && !digits(cnic).isEmpty() && digits(str(u, "cnic")).equals(digits(cnic)));
    }

    /** E06: sets the password of the user (by userid, else cellno). */
    JsonElement changePassword(JsonObject d) {
        // Looks up the user by userid first. Only when that finds nothing does cellno name the
        // user.
        JsonObject u = s.find("publicUsers", "userid", num(d, "userid"));
        if (u == null) {
            u = userByCell(str(d, "cellno"));
        }
        if (u == null) {
            throw bad("User not found");
        }
        String password = str(d, "password");
        // Same 8 to 50 range as in registration. It is checked after the user lookup, so an
        // unknown user gets "User not found" even when the password is also too short.
        if (password.length() < 8 || password.length() > 50) {
            throw bad("Password must be 8 to 50 characters");
        }
        // Only the password property of the record that was found is changed. The answer is built
        // afresh by userOut.
        u.addProperty("password", password);
        return userOut(u);
    }

    // ================= lists (E07-E23) =================

    /** A list of the data file as it stands (the lookups E10-E21, E19, L1, L2). */
    JsonElement table(String name) {
        // A list missing from the data file gives an empty array. A present list is deep-copied,
        // so changes made to the answer do not reach s.root.
        return s.root.has(name) ? s.root.get(name).deepCopy() : new JsonArray();
    }

    /** E07 */
    JsonElement licenceTypes() {
        List<JsonObject> out = new ArrayList<>();
        // Only typeid and stxt of each type are sent, in the data file's order.
        for (JsonObject t : s.list("licenceTypes")) {
            out.add(obj("typeid", num(t, "typeid"), "stxt", str(t, "stxt")));
        }
        return arr(out);
    }

    /** E09: the categories a licence type may hold. */
    JsonElement categoriesFor(int licensetypeid) {
        List<JsonObject> out = new ArrayList<>();
        // The licence type's text is looked up once and repeated in every row.
        String type = s.text("licenceTypes", "typeid", licensetypeid);
        for (JsonObject c : s.list("categories")) {
            // A category belongs to every type listed in its licensetypeids, so one category can
            // be returned for several licence types.
            if (ints(c, "licensetypeids").contains(licensetypeid)) {
                out.add(obj("categoryid", num(c, "categoryid"), "stxt", str(c, "stxt"), "licensetypeid", licensetypeid, "licensetypestxt", type));
            }
        }
        return arr(out);
    }

    /** E21 (entityid given) and E20 (entityid null): licence branches. */
    JsonElement sites(Integer entityid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list("sites")) {
            // A null entityid matches every site. Otherwise sites are compared by their entityid
            // number. The answer holds copies, not the stored objects.
            if (entityid == null || num(o, "entityid") == entityid) {
                out.add(o.deepCopy());
            }
        }
        return arr(out);
    }

    /** E22: published announcements, newest first. */
    JsonElement announcements() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : s.list("announcements")) {
            // Announcements without the published flag never appear.
            if (bool(a, "published")) {
                items.add(a);
            }
        }
        // Sorts on date and time joined as text, then reverses. This gives newest first as long as
        // the stored texts sort in time order.
        items.sort(Comparator.comparing((JsonObject a) -> str(a, "date") + str(a, "time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : items) {
            // The same formatted date fills both PublishDate and AnnoucemntDate, and the same time
            // fills AnnoucementTime and announcetime, so both key spellings carry equal values.
            String date = dmy(str(a, "date")), time = time12(str(a, "time"));
            out.add(obj("Subject", str(a, "subject"), "Annoucement", str(a, "text"), "PublishDate", date, "AnnoucemntDate", date,
                    "AnnoucementTime", time, "announcetime", time, "Image", str(a, "image")));
        }
        return arr(out);
    }

    /** E23: the three authority messages, by Id, each with its picture file. */
    JsonElement authorityMessages() {
        List<JsonObject> items = s.list("authorityMessages");
        // Sorted by Id, smallest first, so the order does not depend on the order of the data
        // file.
        items.sort(Comparator.comparingInt(m -> num(m, "Id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : items) {
            // The picture's file name and log date are nested under GNImage in each message.
            out.add(obj("Id", num(m, "Id"), "emptypeid", num(m, "emptypeid"), "stxt", str(m, "stxt"), "name", str(m, "name"),
                    "message", str(m, "message"), "imageid", num(m, "imageid"),
                    "GNImage", obj("filename", str(m, "filename"), "logdate", str(m, "logdate"))));
        }
        return arr(out);
    }

    // ================= persons, licences, applications (E24-E29) =================

    private static String fullName(JsonObject p) {
        // Trimmed so that an empty part leaves no stray space: "Ali" and "" give "Ali", not "Ali
        // ".
        return (str(p, "firstname") + " " + str(p, "lastname")).trim();
    }

    private JsonObject person(int applicantid) {
        return s.find("persons", "applicantid", applicantid);
    }

    /** Licence or permit number as typed: upper case, no spaces. */
    private static String licKey(String s) {
        // For example, " lhr 12 34 " becomes "LHR1234". null gives "", which licencesNumbered
        // treats as matching nothing.
        return s == null ? "" : s.trim().toUpperCase().replace(" ", "");
    }

    private List<JsonObject> licencesNumbered(String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.list("licences")) {
            // A licence matches when the key equals either its licence number or its permit
            // number, so one search term finds both kinds. An empty key matches no licence.
            if (!licKey(no).isEmpty() && (licKey(str(l, "licenseno")).equals(licKey(no)) || licKey(str(l, "permitno")).equals(licKey(no)))) {
                out.add(l);
            }
        }
        return out;
    }

    /** The person a search names: 0/1/3 CNIC (a foreigner also by passport), 2 licence or permit no, 4 passport. */
    private JsonObject findPerson(int typeid, String value) {
        // A null value is treated as empty, and an empty value matches no person in any branch.
        String v = value == null ? "" : value.trim();
        switch (typeid) {
            case 0:
            case 1:
            case 3:
                for (JsonObject p : s.list("persons")) {
                    // A CNIC search needs exactly 13 characters in digits(v). The first person
                    // whose CNIC has the same digits is returned.
                    if (digits(v).length() == 13 && digits(str(p, "cnic")).equals(digits(v))) {
                        return p;
                    }
                }
                // Runs only when no CNIC matched. A person flagged as a foreigner can then be
                // found by passport number through the same search types.
                for (JsonObject p : s.list("persons")) {
                    if (bool(p, "isforeigner") && !norm(v).isEmpty() && norm(str(p, "passportno")).equals(norm(v))) {
                        return p;
                    }
                }
                return null;
            case 2:
                List<JsonObject> lics = licencesNumbered(v);
                // Takes the person from the first licence whose licence or permit number matches.
                // The answer is null when no licence matches.
                return lics.isEmpty() ? null : person(num(lics.get(0), "applicantid"));
            case 4:
                for (JsonObject p : s.list("persons")) {
                    if (!norm(v).isEmpty() && norm(str(p, "passportno")).equals(norm(v))) {
                        return p;
                    }
                }
                return null;
            default:
                // Any other search type is answered with a 400, not with an empty result.
                throw bad("Invalid search type " + typeid);
        }
    }

    private List<JsonObject> licencesOf(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.list("licences")) {
            // A null person gives an empty list, so callers can pass findPerson's result straight
            // in.
            if (p != null && num(l, "applicantid") == num(p, "applicantid")) {
                out.add(l);
            }
        }
        // Newest first by issuedate compared as text. Callers take element 0 as the latest
        // licence.
        out.sort(Comparator.comparing((JsonObject l) -> str(l, "issuedate")).reversed());
        return out;
    }

    private JsonObject licenceStatus(JsonObject l) {
        String st = str(l, "status");
        // A status stored on the licence wins. Otherwise the status comes from expirydate: only
        // expiry dates before today give Expired, so a licence expiring today is still Valid.
        if (st.isEmpty()) {
            st = date(str(l, "expirydate")).isBefore(LocalDate.now()) ? "Expired" : "Valid";
        }
        for (JsonObject o : s.list("licenceStatuses")) {
            // The status text is matched case-insensitively to a row of licenceStatuses so that
            // its id can be sent. A status not listed there is sent with id 0.
            if (str(o, "stxt").equalsIgnoreCase(st)) {
                return o;
            }
        }
        return obj("licensestatusid", 0, "stxt", st);
    }

    private String categoryNames(JsonObject o) {
        List<String> names = new ArrayList<>();
        for (int id : ints(o, "categories")) {
            // Each stored category id is turned into its text, kept in stored order and joined
            // with ", ".
            names.add(s.text("categories", "categoryid", id));
        }
        return String.join(", ", names);
    }

    /** E24: the latest licence of the requested kind (3 = IDP permit, 0 = local licence) the search finds. */
    JsonElement verifyLicence(int typeid, String refno, int licensetypeid) {
        // Search type 2 looks up the number across all holders. Every other type first finds the
        // person, then takes all of that person's licences.
        List<JsonObject> found = typeid == 2 ? licencesNumbered(refno) : licencesOf(findPerson(typeid, refno));
        JsonObject best = null;
        for (JsonObject l : found) {
            int t = num(l, "licensetypeid");
            // licensetypeid 3 accepts only permits (type 3), 0 accepts any type except 3, and any
            // other value needs that exact type. For example, with licences of types 1 and 3,
            // asking for 0 picks the type 1 licence.
            boolean kind = licensetypeid == 3 ? t == 3 : licensetypeid == 0 ? t != 3 : t == licensetypeid;
            // Only a strictly later issuedate replaces the current best, so among licences issued
            // on the same date the first one seen is kept.
            if (kind && (best == null || str(l, "issuedate").compareTo(str(best, "issuedate")) > 0)) {
                best = l;
            }
        }
        if (best == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject p = person(num(best, "applicantid"));
        JsonObject st = licenceStatus(best);
        // The firstname key carries the full name from fullName. Licence, holder, blood group,
        // site and status data are merged into one flat object, with dates formatted by dmy.
        return obj("applicantid", num(p, "applicantid"), "appprocessid", num(best, "appprocessid"), "firstname", fullName(p),
                "passportno", str(p, "passportno"), "cnic", str(p, "cnic"),
                "bloodgroupstxt", s.text("bloodGroups", "bloodgroupid", num(p, "bloodgroupid")),
                "licensetypestxt", s.text("licenceTypes", "typeid", num(best, "licensetypeid")), "licenseno", str(best, "licenseno"),
                "permitno", str(best, "permitno"), "licensecatstxt", categoryNames(best), "expirty", dmy(str(best, "expirydate")),
                "issuedate", dmy(str(best, "issuedate")), "dateofbirth", dmy(str(p, "dateofbirth")),
                "sitestxt", s.text("sites", "siteid", num(best, "siteid")), "cellno", str(p, "cellno"),
                "emergencyno", str(p, "emergencyno"), "licensestatus", str(st, "stxt"), "licensestatusid", num(st, "licensestatusid"));
    }

    /** E25: every licence and permit of the person the search names, newest first. */
    JsonElement licenceHistory(String value, int typeid) {
        // A person who is not found leaves p null, licencesOf(null) is empty, and the answer is
        // therefore an empty array.
        JsonObject p = findPerson(typeid, value);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : licencesOf(p)) {
            // The licence's application may not be found. Its date, status and application type
            // are then sent as empty text.
            JsonObject app = s.find("applications", "appprocessid", num(l, "appprocessid"));
            JsonObject st = licenceStatus(l);
            // licensestatusid is sent as text here, while E24 sends it as a number.
            out.add(obj("licenseno", str(l, "licenseno"), "appprocessdate", app == null ? "" : dmy(str(app, "appprocessdate")),
                    "firstname", fullName(p), "fathername", str(p, "fathername"), "cnic", str(p, "cnic"), "passportno", str(p, "passportno"),
                    "licensetypestxt", s.text("licenceTypes", "typeid", num(l, "licensetypeid")), "licensecatstxt", categoryNames(l),
                    "issuedate", dmy(str(l, "issuedate")), "dateofbirth", dmy(str(p, "dateofbirth")),
                    "statustypestxt", app == null ? "" : s.text("applicationStatuses", "appstatusid", num(app, "appstatusid")),
                    "applicationtypestxt", app == null ? "" : s.text("applicationTypes", "apptypeid", num(app, "apptypeid")),
                    "expirtydatestr", dmy(str(l, "expirydate")), "sitestxt", s.text("sites", "siteid", num(l, "siteid")),
                    "isforeigner", bool(p, "isforeigner"), "permitno", str(l, "permitno"), "licensestatus", str(st, "stxt"),
                    "licensestatusid", String.valueOf(num(st, "licensestatusid"))));
        }
        return arr(out);
    }

    private List<JsonObject> applicationsOf(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.list("applications")) {
            // Same null handling and newest-first text ordering as licencesOf, here by
            // appprocessdate.
            if (p != null && num(a, "applicantid") == num(p, "applicantid")) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "appprocessdate")).reversed());
        return out;
    }

    private JsonObject enquiryOut(JsonObject p, JsonObject app) {
        // The status row supplies both the status text and statustypeid. onlineEnquiry uses
        // statustypeid as well.
        JsonObject status = s.find("applicationStatuses", "appstatusid", num(app, "appstatusid"));
        JsonObject lic = null;
        // The loop has no break, so when several licences share the appprocessid the last one in
        // the list is used. When none shares it, LicenseNo and permitno are empty.
        for (JsonObject l : s.list("licences")) {
            if (num(l, "appprocessid") == num(app, "appprocessid")) {
                lic = l;
            }
        }
        // For a foreigner the cnic key carries the passport number instead.
        return obj("applicantid", num(p, "applicantid"), "firstname", fullName(p), "fathername", str(p, "fathername"),
                "cnic", bool(p, "isforeigner") ? str(p, "passportno") : str(p, "cnic"), "passportno", str(p, "passportno"),
                "isforeigner", bool(p, "isforeigner"), "licensetypestxt", s.text("licenceTypes", "typeid", num(app, "licensetypeid")),
                "applicanttypestxt", s.text("applicationTypes", "apptypeid", num(app, "apptypeid")), "categories", categoryNames(app),
                "appstatusid", num(app, "appstatusid"), "appstatusstxt", str(status, "stxt"), "statustypeid", num(status, "statustypeid"),
                "appprocessdate", isoDateTime(str(app, "appprocessdate")), "lastactivitydate", isoDateTime(str(app, "lastactivitydate")),
                "LicenseNo", lic == null ? "" : str(lic, "licenseno"), "permitno", lic == null ? "" : str(lic, "permitno"));
    }

    /** E26: the latest application of the person (typeid 3 CNIC, 0 taken as 3, 4 passport). */
    JsonElement applicantEnquiry(int typeid, String value) {
        // Search type 0 is sent to findPerson as 3, a CNIC search. Element 0 of applicationsOf's
        // newest-first list is the latest application.
        JsonObject p = findPerson(typeid == 0 ? 3 : typeid, value);
        List<JsonObject> apps = applicationsOf(p);
        return apps.isEmpty() ? JsonNull.INSTANCE : enquiryOut(p, apps.get(0));
    }

    /** E27: the person's latest licence (statustypeid 1), else the latest pending application, else null. */
    JsonElement onlineEnquiry(int typeid, String cnic) {
        // Every type other than 4 is searched as a CNIC.
        JsonObject p = findPerson(typeid == 4 ? 4 : 3, cnic);
        List<JsonObject> lics = licencesOf(p);
        // A licence comes first: the application behind the person's newest licence is reported,
        // provided that application exists. If it does not, the search falls through to pending
        // applications.
        if (!lics.isEmpty()) {
            JsonObject app = s.find("applications", "appprocessid", num(lics.get(0), "appprocessid"));
            if (app != null) {
                return enquiryOut(p, app);
            }
        }
        // Walks the applications newest first and reports the first whose status row has
        // statustypeid 2. Applications of every other status type are skipped.
        for (JsonObject app : applicationsOf(p)) {
            JsonObject status = s.find("applicationStatuses", "appstatusid", num(app, "appstatusid"));
            if (num(status, "statustypeid") == 2) {
                return enquiryOut(p, app);
            }
        }
        return JsonNull.INSTANCE;
    }

    /** E28: saves an online learner application (and its person), so E26/E27/L5 find it. */
    JsonElement saveOnlineApplication(JsonObject d) {
        List<String> errors = new ArrayList<>();
        // The last name may be empty. Only the first name and the father's name are required.
        String first = str(d, "firstname").trim(), last = str(d, "lastname").trim(), father = str(d, "fathername").trim();
        String cnic = str(d, "cnic").trim();
        // A licensetypeid of 0 becomes 1, and apptypeid likewise, before any check or stored
        // record uses them.
        int licensetypeid = num(d, "licensetypeid") == 0 ? 1 : num(d, "licensetypeid");
        int apptypeid = num(d, "apptypeid") == 0 ? 1 : num(d, "apptypeid");
        if (first.isEmpty()) {
            errors.add("Required First Name");
        }
        if (father.isEmpty()) {
            errors.add("Required Father/Husband Name");
        }
        if (!isCnic(cnic)) {
            errors.add("Invalid CNIC No.");
        }
        // A null date fails the checks below. Today fails as well, since the expiry must be
        // strictly after today and the birth date strictly before it.
        LocalDate expiry = parseUserDate(str(d, "expiry")), dob = parseUserDate(str(d, "dateofbirth"));
        if (expiry == null || !expiry.isAfter(LocalDate.now())) {
            errors.add("CNIC Expiry must be a future date");
        }
        if (dob == null || !dob.isBefore(LocalDate.now())) {
            errors.add("Date of Birth must be a past date");
        }
        if (s.find("licenceTypes", "typeid", licensetypeid) == null) {
            errors.add("Invalid licence type");
        }
        List<Integer> cats = new ArrayList<>();
        for (JsonElement e : arrField(d, "DLApplicantlicensecatonlines")) {
            // Each entry may be an object holding categoryid or a bare number.
            int id = e.isJsonObject() ? num(e.getAsJsonObject(), "categoryid") : e.getAsInt();
            JsonObject c = s.find("categories", "categoryid", id);
            // A category must exist and list the chosen licence type. A repeated valid id is
            // dropped without an error, so [2, 2] is stored as [2].
            if (c == null || !ints(c, "licensetypeids").contains(licensetypeid)) {
                errors.add("Category " + id + " is not available for this licence type");
            } else if (!cats.contains(id)) {
                cats.add(id);
            }
        }
        // An empty list adds its own error here. Bad categories are reported by the loop above, so
        // both kinds of message can appear together.
        if (arrField(d, "DLApplicantlicensecatonlines").size() == 0) {
            errors.add("Select at least one License Category");
        }
        // Each pair names a request field and the Store list that holds it. The same field name is
        // the key looked up in that list.
        String[][] lookups = {{"titleid", "titles"}, {"religionid", "religions"}, {"maritalid", "maritalStatuses"},
                {"qualificationid", "qualifications"}, {"occupationid", "occupations"}, {"bloodgroupid", "bloodGroups"}};
        for (String[] l : lookups) {
            int id = num(d, l[0]);
            // Zero means "not given" and is accepted. Any other id must exist in its list.
            if (id != 0 && s.find(l[1], l[0], id) == null) {
                errors.add("Invalid " + l[0] + " " + id);
            }
        }
        // An existing person is looked up only when the CNIC is valid. Otherwise p stays null.
        JsonObject p = isCnic(cnic) ? findPerson(3, cnic) : null;
        // A person who already holds a licence is refused. Otherwise, since they have no licence,
        // onlineEnquiry returns an object only for an application whose status has statustypeid 2,
        // and such an application is refused as pending.
        if (p != null && !licencesOf(p).isEmpty()) {
            errors.add("A licence is already issued against CNIC " + cnic);
        } else if (p != null && onlineEnquiry(3, cnic).isJsonObject()) {
            errors.add("An application is already pending against CNIC " + cnic);
        }
        if (!errors.isEmpty()) {
            throw new Fail(errors);
        }
        // A person record is created only when none matched. An existing one is reused, and the
        // assignments below overwrite its name, birth date, blood group and phone numbers.
        if (p == null) {
            p = obj("applicantid", s.maxId("persons", "applicantid") + 1, "cnic", cnic, "passportno", "", "isforeigner", false);
            s.add("persons", p);
        }
        // Only the first address entry is used, and only when it is an object. Its mobile becomes
        // the person's cellno.
        JsonObject address = arrField(d, "DLApplicantaddressonlines").size() > 0 && arrField(d, "DLApplicantaddressonlines").get(0).isJsonObject()
                ? arrField(d, "DLApplicantaddressonlines").get(0).getAsJsonObject() : new JsonObject();
        p.addProperty("firstname", first);
        p.addProperty("lastname", last);
        p.addProperty("fathername", father);
        // dob and expiry are not null here: a null value added an error above, and any error
        // throws before this point.
        p.addProperty("dateofbirth", dob.toString());
        p.addProperty("bloodgroupid", num(d, "bloodgroupid"));
        p.addProperty("cellno", str(address, "mobile"));
        p.addProperty("emergencyno", "");

        // The new id is one above the highest stored id. If the highest is 41, the new application
        // is 42 with appprocessno OL-<current year>-000042.
        int id = s.maxId("applications", "appprocessid") + 1;
        String now = nowIso();
        // appstatusid 2 is stored. Whether a later E28 counts this application as pending depends
        // on that status row's statustypeid, which onlineEnquiry checks.
        JsonObject app = obj("appprocessid", id, "appprocessno", String.format("OL-%d-%06d", LocalDate.now().getYear(), id),
                "applicantid", num(p, "applicantid"), "licensetypeid", licensetypeid, "apptypeid", apptypeid,
                "categories", arr(toJson(cats)), "appstatusid", 2, "appprocessdate", now, "lastactivitydate", now,
                "siteid", num(d, "siteid"), "online", true, "entityid", num(d, "entityid") == 0 ? 1 : num(d, "entityid"),
                "applicanttypeid", num(d, "applicanttypeid"));
        // The lookup ids are copied as sent, zeros included.
        for (String k : Arrays.asList("titleid", "religionid", "maritalid", "qualificationid", "occupationid", "bloodgroupid")) {
            app.addProperty(k, num(d, k));
        }
        app.addProperty("expiry", expiry.toString());
        app.addProperty("identificationmark", str(d, "identificationmark"));
        app.add("DLApplicantaddressonlines", arrField(d, "DLApplicantaddressonlines").deepCopy());
        app.add("DLApplicantcontactonlines", arrField(d, "DLApplicantcontactonlines").deepCopy());
        s.add("applications", app);

        // The answer echoes a copy of the request, leaving d unchanged, with the generated id and
        // number, the defaulted types, the status and the process date added.
        JsonObject out = d.deepCopy();
        out.addProperty("appprocessid", id);
        out.addProperty("appprocessno", str(app, "appprocessno"));
        out.addProperty("licensetypeid", licensetypeid);
        out.addProperty("apptypeid", apptypeid);
        out.addProperty("appstatusid", 2);
        out.addProperty("appstatusstxt", s.text("applicationStatuses", "appstatusid", 2));
        out.addProperty("appprocessdate", now);
        return out;
    }

    /**
     * Wraps each id as a JSON number. It is used for the categories stored with an application and
     * for the category list in fee rows.
     */
    private static List<JsonElement> toJson(List<Integer> ints) {
        List<JsonElement> out = new ArrayList<>();
        for (int i : ints) {
            out.add(new JsonPrimitive(i));
        }
        return out;
    }

    /** L5: an online application as the legacy form reads it, or [] when there is none. */
    JsonElement onlineProfile(int appprocessid) {
        JsonObject app = s.find("applications", "appprocessid", appprocessid);
        // A missing application and one not made online both give an empty array rather than null.
        if (app == null || !bool(app, "online")) {
            return new JsonArray();
        }
        JsonObject p = person(num(app, "applicantid"));
        List<JsonObject> cats = new ArrayList<>();
        int line = 1;
        for (int c : ints(app, "categories")) {
            // Line ids are appprocessid times 10 plus the line number: categories [3, 5] of
            // application 42 get 421 and 422.
            cats.add(obj("licensecatid", appprocessid * 10 + line++, "categoryid", c, "appprocessid", appprocessid));
        }
        // laststepid and processid are always 1. The CNIC expiry and birth date are sent through
        // isoDateTime.
        JsonObject out = obj("appprocessid", appprocessid, "appprocessno", str(app, "appprocessno"), "appstatusid", num(app, "appstatusid"),
                "laststepid", 1, "processid", 1, "siteid", num(app, "siteid"), "IMSite", obj("stxt", s.text("sites", "siteid", num(app, "siteid"))),
                "firstname", str(p, "firstname"), "lastname", str(p, "lastname"), "fathername", str(p, "fathername"), "cnic", str(p, "cnic"),
                "expiry", isoDateTime(str(app, "expiry")), "dateofbirth", isoDateTime(str(p, "dateofbirth")),
                "identificationmark", str(app, "identificationmark"));
        for (String k : Arrays.asList("titleid", "religionid", "maritalid", "qualificationid", "occupationid", "bloodgroupid", "licensetypeid", "apptypeid")) {
            out.addProperty(k, num(app, k));
        }
        out.add("DLApplicantaddressonlines", arrField(app, "DLApplicantaddressonlines").deepCopy());
        out.add("DLApplicantcontactonlines", arrField(app, "DLApplicantcontactonlines").deepCopy());
        out.add("DLApplicantlicensecatonlines", arr(cats));
        return out;
    }

    /** L6: every (licence type, category) pair. */
    JsonElement licenceTypeCategories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.list("licenceTypes")) {
            for (JsonObject c : s.list("categories")) {
                // Rows come ordered by licence type, then by category in data order. A category
                // shared by two types appears once for each type.
                if (ints(c, "licensetypeids").contains(num(t, "typeid"))) {
                    out.add(obj("licensetypeid", num(t, "typeid"), "licenstypestxt", str(t, "stxt"), "categoryid", num(c, "categoryid"), "stxt", str(c, "stxt")));
                }
            }
        }
        return arr(out);
    }

    /** E29: the latest licence-card shipment for a CNIC (3), licence no (2) or consignment no (5). */
    JsonElement tracking(int typeid, String ref) {
        // Numbers are stored in licKey form, and the set drops repeated ones.
        Set<String> licNos = new LinkedHashSet<>();
        // Type 3 collects the numbers of every licence the person holds. Type 2 uses the number
        // typed in. Type 5 leaves the set empty and matches consignment numbers instead.
        if (typeid == 3) {
            for (JsonObject l : licencesOf(findPerson(3, ref))) {
                licNos.add(licKey(str(l, "licenseno")));
            }
        } else if (typeid == 2) {
            licNos.add(licKey(ref));
        } else if (typeid != 5) {
            throw bad("Invalid search type " + typeid);
        }
        JsonObject best = null;
        for (JsonObject sh : s.list("shipments")) {
            // An empty reference never matches a consignment.
            boolean hit = typeid == 5 ? norm(str(sh, "consignmentno")).equals(norm(ref)) && !norm(ref).isEmpty()
                    : licNos.contains(licKey(str(sh, "licenseno")));
            // The latest consignmentdate, compared as text, wins. On equal dates the first
            // shipment seen is kept.
            if (hit && (best == null || str(sh, "consignmentdate").compareTo(str(best, "consignmentdate")) > 0)) {
                best = sh;
            }
        }
        if (best == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject lic = null;
        // The licence is the last one with the shipped number whose type matches the shipment's
        // type. When none matches, name, CNIC, categories and Branch are sent empty.
        for (JsonObject l : licencesNumbered(str(best, "licenseno"))) {
            if (num(l, "licensetypeid") == num(best, "licensetypeid")) {
                lic = l;
            }
        }
        JsonObject p = lic == null ? null : person(num(lic, "applicantid"));
        return obj("consignmentno", str(best, "consignmentno"), "applicantname", p == null ? "" : fullName(p),
                "deliverystatus", str(best, "deliverystatus"), "CNIC", p == null ? "" : bool(p, "isforeigner") ? str(p, "passportno") : str(p, "cnic"),
                "licenseno", str(best, "licenseno"), "categories", lic == null ? "" : categoryNames(lic),
                "consignmentdate", dmy(str(best, "consignmentdate")), "deliverydate", dmy(str(best, "deliverydate")),
                "Branch", lic == null ? "" : s.text("sites", "siteid", num(lic, "siteid")), "receivedby", str(best, "receivedby"));
    }

    // ================= fees (E30) =================

    /** E30: one row per chosen category (rate x years) plus the fixed heads of the fee schedule. */
    JsonElement fees(JsonObject d) {
        // An apptypeid of 0 means "use the licence type's default", chosen below.
        int lt = num(d, "licensetypeid"), at = num(d, "apptypeid");
        JsonObject type = s.find("licenceTypes", "typeid", lt);
        if (type == null) {
            throw bad("Select a valid licence type");
        }
        if (at == 0) {
            // The default is the first application type that the licence type lists.
            at = ints(type, "apptypes").get(0);
        }
        JsonObject app = s.find("applicationTypes", "apptypeid", at);
        if (app == null) {
            throw bad("Select a valid application type");
        }
        // An application type that exists must still be one the licence type allows.
        if (!ints(type, "apptypes").contains(at)) {
            throw bad(str(app, "stxt") + " is not available for a " + str(type, "stxt") + " licence");
        }
        int years;
        try {
            // The word year or years is removed case-insensitively before parsing: "5 Years" gives
            // 5. Unreadable text gives -1, which no years list holds, so it is reported as not
            // allowed.
            years = Integer.parseInt(str(d, "validityyear").replaceAll("(?i)years?", "").trim());
        } catch (NumberFormatException e) {
            years = -1;
        }
        if (!ints(type, "years").contains(years)) {
            List<String> allowed = new ArrayList<>();
            for (int y : ints(type, "years")) {
                allowed.add(String.valueOf(y));
            }
            // If the allowed years are [1, 5], the message reads "... can be 1 or 5 year(s)".
            throw bad("Validity for a " + str(type, "stxt") + " licence can be " + String.join(" or ", allowed) + " year(s)");
        }
        List<Integer> cats = new ArrayList<>();
        // Unlike E28, the first bad category throws at once. Repeated ids are kept only once.
        for (int id : ints(d, "category")) {
            JsonObject c = s.find("categories", "categoryid", id);
            if (c == null || !ints(c, "licensetypeids").contains(lt)) {
                throw bad((c == null ? "Category " + id : str(c, "stxt")) + " is not available for a " + str(type, "stxt") + " licence");
            }
            if (!cats.contains(id)) {
                cats.add(id);
            }
        }
        if (cats.isEmpty()) {
            throw bad("Select category");
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray catJson = arr(toJson(cats));
        for (int id : cats) {
            // One row per chosen category, priced at its rate times the years: a rate of 500 for 5
            // years gives 2500.
            rows.add(feeRow(d, type, app, years, catJson, s.text("categories", "categoryid", id) + " licence fee", rate(lt, at, id) * years));
        }
        for (JsonObject f : s.list("fixedFees")) {
            String when = str(f, "when");
            // A zero licence type or application type on a fixed fee means it applies to any. &&
            // binds tighter than ||, so the when test reads: always, or duplicate with
            // duplicatefee set, or renewal with renewalfee set.
            boolean applies = (num(f, "licensetypeid") == 0 || num(f, "licensetypeid") == lt) && (num(f, "apptypeid") == 0 || num(f, "apptypeid") == at)
                    && (when.equals("always") || when.equals("duplicate") && bool(d, "duplicatefee") || when.equals("renewal") && bool(d, "renewalfee"));
            if (applies) {
                // Fixed amounts are added as stored and are not multiplied by the years.
                rows.add(feeRow(d, type, app, years, catJson, str(f, "fee"), dbl(f, "amount")));
            }
        }
        return arr(rows);
    }

    private int rate(int lt, int at, int category) {
        JsonObject general = null;
        // A row for the exact category returns at once. A row with categoryid 0 for the same
        // licence and application type is kept as a fallback (the last one found) and used only
        // when no exact row exists.
        for (JsonObject r : s.list("categoryFees")) {
            if (num(r, "licensetypeid") == lt && num(r, "apptypeid") == at) {
                if (num(r, "categoryid") == category) {
                    return num(r, "amount");
                } else if (num(r, "categoryid") == 0) {
                    general = r;
                }
            }
        }
        if (general == null) {
            // With neither an exact row nor a categoryid 0 row, the whole request fails with a
            // 400.
            throw bad("No fee is defined for this licence and application type");
        }
        return num(general, "amount");
    }

    private static JsonObject feeRow(JsonObject d, JsonObject type, JsonObject app, int years, JsonArray cats, String fee, double amount) {
        // Every row repeats the request's context and the full category list. The two flags are
        // sent as "true"/"false" text.
        return obj("Fee", fee, "FeeAmount", amount, "licensetypeid", num(type, "typeid"), "apptypeid", num(app, "apptypeid"),
                "LicenseType", str(type, "stxt"), "ApplicationType", str(app, "stxt"), "validityyear", String.valueOf(years),
                "duplicatefee", bool(d, "duplicatefee") ? "true" : "false", "renewalfee", bool(d, "renewalfee") ? "true" : "false",
                "category", cats.deepCopy());
    }

    // ================= driving theory (E31, E32) =================

    private JsonObject questionnaireOut(JsonObject q, int lang, List<JsonObject> questions) {
        // When the requested language is not found by hasLang, the questionnaire's defaultlangid
        // is used for every question and answer text.
        int useLang = hasLang(q, lang) ? lang : num(q, "defaultlangid");
        List<JsonObject> qs = new ArrayList<>();
        int total = 0;
        for (JsonObject question : questions) {
            int qid = num(question, "questionid");
            String text = str(objField(question, "text"), String.valueOf(useLang));
            String pic = str(question, "pic");
            List<JsonObject> answers = new ArrayList<>();
            int line = 1;
            for (JsonElement e : arrField(question, "answers")) {
                JsonObject a = e.getAsJsonObject();
                boolean correct = bool(a, "correct");
                // Only correct answers carry the question's points. Answer ids are questionid
                // times 10 plus the line: question 7's third answer gets 73.
                answers.add(obj("answer", str(objField(a, "text"), String.valueOf(useLang)), "correct", correct, "isdefault", bool(a, "isdefault"),
                        "points", correct ? num(question, "points") : 0, "questiondtlid", qid * 10 + line, "questionid", qid,
                        "languageid", useLang, "lineindex", line, "seqno", line));
                line++;
            }
            // The total adds the points of the questions sent, so a test of 20 drawn questions
            // totals only those 20.
            total += num(question, "points");
            qs.add(obj("questionid", qid, "Questionstxt", text, "Question", text, "questionpic", pic, "pic", pic.isEmpty() ? null : pic,
                    "points", num(question, "points"), "questionlangid", String.valueOf(useLang), "Answers", arr(answers)));
        }
        // noofquestion is the count actually sent. entityid and the quesbaseid, quesviewid and
        // quesseqid values are fixed at 1.
        return obj("questionnaireid", num(q, "questionnaireid"), "questionnairecode", str(q, "questionnairecode"), "entityid", 1,
                "questionnairetypeid", num(q, "questionnairetypeid"), "stxt", str(q, "stxt"), "ltxt", str(q, "ltxt"), "quesbaseid", 1,
                "duration", str(q, "duration"), "quesviewid", 1, "quesseqid", 1, "points", total, "noofquestion", qs.size(),
                "defaultlangid", num(q, "defaultlangid"), "backenable", true, "answrchange", true, "overviewenable", false, "noteenable", false,
                "Results", new JsonArray(), "Questions", arr(qs));
    }

    private static boolean hasLang(JsonObject q, int lang) {
        JsonArray qs = arrField(q, "questions");
        // Only the first question's texts are checked. A questionnaire with no questions counts as
        // having no language at all.
        return qs.size() > 0 && objField(qs.get(0).getAsJsonObject(), "text").has(String.valueOf(lang));
    }

    /** E31: a practice questionnaire with its questions that have texts in langid; [] when it has none in that language. */
    JsonElement questionnaire(int typeid, int id, int lang) {
        JsonObject q = s.find("questionnaires", "questionnaireid", id);
        // A wrong questionnaire type or a missing language gives an empty array, not null.
        if (q == null || num(q, "questionnairetypeid") != typeid || !hasLang(q, lang)) {
            return new JsonArray();
        }
        List<JsonObject> questions = toObjects(arrField(q, "questions"));
        // Drops the questions that have no text in this language. hasLang already passed, so
        // questionnaireOut uses lang itself.
        questions.removeIf(question -> !objField(question, "text").has(String.valueOf(lang)));
        JsonArray out = new JsonArray();
        out.add(questionnaireOut(q, lang, questions));
        return out;
    }

    /** E32: a test: noofquestion questions drawn at random from the pool, shuffled; null when there is no such test, [] when it has no questions in langid. */
    JsonElement test(int id, int lang) {
        JsonObject q = s.find("questionnaires", "questionnaireid", id);
        // Only type 2 counts as a test. Any other type gives null, which differs from the empty
        // array given when the language is missing.
        if (q == null || num(q, "questionnairetypeid") != 2) {
            return JsonNull.INSTANCE;
        }
        if (!hasLang(q, lang)) {
            return new JsonArray();
        }
        List<JsonObject> pool = toObjects(arrField(q, "questions"));
        // Shuffles the new list built by toObjects, not the stored array. Then the first
        // noofquestion questions are taken: a pool of 30 with noofquestion 20 gives 20, and a pool
        // of 12 gives all 12.
        Collections.shuffle(pool, random);
        JsonArray out = new JsonArray();
        out.add(questionnaireOut(q, lang, pool.subList(0, Math.min(num(q, "noofquestion"), pool.size()))));
        return out;
    }

    private static List<JsonObject> toObjects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            // Gson's getAsJsonObject throws for an element that is not an object, so every
            // question must be stored as an object.
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ================= challans (E33, E34) =================

    private List<JsonObject> violationsOf(JsonObject ticket) {
        List<JsonObject> out = new ArrayList<>();
        // Ids that match no violation type are skipped, adding neither charges nor black points.
        for (int id : ints(ticket, "violations")) {
            JsonObject v = s.find("violationTypes", "violationtypeid", id);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /** E33: a person's or vehicle's challans (3 CNIC, 2 licence no, 1 vehicle no) with computed totals. */
    JsonElement violationHistory(int typeid, String value) {
        // The search value and each stored value are put in the same form: digits() for a CNIC,
        // licKey for a licence number, norm for a plate. An empty key matches nothing.
        String key = typeid == 3 ? digits(value) : typeid == 2 ? licKey(value) : norm(value);
        // Type 1 searches by vehicle registration number. Every type other than 1, 2 and 3 is
        // refused.
        String field = typeid == 3 ? "cnic" : typeid == 2 ? "licenseno" : typeid == 1 ? "regno" : null;
        if (field == null) {
            throw bad("Invalid search type " + typeid);
        }
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonObject t : s.list("challans")) {
            String v = str(t, field);
            String k = typeid == 3 ? digits(v) : typeid == 2 ? licKey(v) : norm(v);
            if (!key.isEmpty() && k.equals(key)) {
                tickets.add(t);
            }
        }
        if (tickets.isEmpty()) {
            return new JsonArray();
        }
        // Newest first by date and time joined as text.
        tickets.sort(Comparator.comparing((JsonObject t) -> str(t, "date") + str(t, "time")).reversed());
        int paid = 0, unpaid = 0, blackpoints = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tickets) {
            List<JsonObject> vs = violationsOf(t);
            double amount = 0;
            List<String> codes = new ArrayList<>(), names = new ArrayList<>();
            for (JsonObject v : vs) {
                // charges are summed per ticket, while black points add up over all tickets, paid
                // or unpaid.
                amount += dbl(v, "charges");
                blackpoints += num(v, "blackpoint");
                codes.add(str(v, "violationtypecode"));
                names.add(str(v, "stxt"));
            }
            // Only paystatusid 2 counts as paid. Every other value counts as unpaid.
            if (num(t, "paystatusid") == 2) {
                paid++;
            } else {
                unpaid++;
            }
            String date = dmy(str(t, "date")), time = time12(str(t, "time"));
            rows.add(obj("transid", num(t, "transid"), "ticketno", str(t, "ticketno"), "cnic", str(t, "cnic"), "transdate", date, "transtime", time,
                    "violationcode", String.join(", ", codes), "violationdate", date, "violationtime", time, "challanamount", amount,
                    "Violation", String.join(", ", names), "paystatusid", num(t, "paystatusid"),
                    "status", s.text("payStatuses", "paystatusid", num(t, "paystatusid")), "zone", str(t, "zone"), "location", str(t, "location"),
                    "regno", str(t, "regno"), "noofviolation", String.valueOf(vs.size()), "charges", amount));
        }
        JsonArray out = new JsonArray();
        // A single summary object in an array. Its cnic comes from the newest ticket, and
        // noofviolation here counts tickets, not violations.
        out.add(obj("cnic", str(tickets.get(0), "cnic"), "noofviolation", tickets.size(), "paidchallan", paid, "unpaidchallan", unpaid,
                "blackpoint", blackpoints, "ViolationHistory", arr(rows)));
        return out;
    }

    /** E34: one challan with its violation lines and retained documents, or null. */
    JsonElement violationDetail(String ticketno) {
        JsonObject t = null;
        for (JsonObject c : s.list("challans")) {
            // The loop has no break, so when ticket numbers repeat the last match wins. An empty
            // ticket number matches nothing.
            if (!norm(ticketno).isEmpty() && norm(str(c, "ticketno")).equals(norm(ticketno))) {
                t = c;
            }
        }
        if (t == null) {
            return JsonNull.INSTANCE;
        }
        int transid = num(t, "transid");
        List<JsonObject> lines = new ArrayList<>();
        double amount = 0;
        int line = 1;
        for (JsonObject v : violationsOf(t)) {
            amount += dbl(v, "charges");
            // Line ids are transid times 10 plus the line, as elsewhere in this class.
            lines.add(obj("transdtlid", transid * 10 + line, "transid", transid, "lineindex", line, "violationtypeid", num(v, "violationtypeid"),
                    "blackpoint", num(v, "blackpoint"), "charges", dbl(v, "charges"), "ltxt", str(v, "stxt"),
                    "TVViolationtypehdr", obj("violationtypecode", str(v, "violationtypecode"), "stxt", str(v, "stxt"))));
            line++;
        }
        List<JsonObject> docs = new ArrayList<>();
        boolean retained = false;
        line = 1;
        for (JsonElement e : arrField(t, "documents")) {
            JsonObject doc = e.getAsJsonObject();
            // A single document that is not released marks the challan as retained.
            retained |= !bool(doc, "released");
            String type = s.text("documentTypes", "dldoctypeid", num(doc, "dldoctypeid"));
            docs.add(obj("transdocid", transid * 10 + line, "transid", transid, "lineindex", line, "dldoctypeid", num(doc, "dldoctypeid"),
                    "ltxt", type, "releasetime", "", "released", bool(doc, "released"), "realeasedate", dmy(str(doc, "releasedate")),
                    "cnic", str(t, "cnic"), "DLDocumenttype", obj("stxt", type)));
            line++;
        }
        // With no documents Docstatus is "No document retained", with any unreleased one it is
        // "Retained", otherwise "Released". The amount is rounded to a whole number: 1499.5 gives
        // 1500.
        return obj("ticketno", str(t, "ticketno"), "violationdate", dmy(str(t, "date")), "violationtime", time12(str(t, "time")),
                "licenseno", str(t, "licenseno"), "cnic", str(t, "cnic"), "vehicletype", s.text("vehicleTypes", "vehicletypeid", num(t, "vehicletypeid")),
                "Docstatus", docs.isEmpty() ? "No document retained" : retained ? "Retained" : "Released", "plateno", str(t, "regno"),
                "offender", str(t, "offender"), "amount", (int) Math.round(amount), "status", s.text("payStatuses", "paystatusid", num(t, "paystatusid")),
                "site", s.text("sites", "siteid", num(t, "siteid")), "zone", str(t, "zone"), "location", str(t, "location"), "officer", str(t, "officer"),
                "noofviolation", String.valueOf(lines.size()), "latitude", dbl(t, "latitude"), "longitude", dbl(t, "longitude"),
                "TVViolationdoc", arr(docs), "TVViolationdtl", arr(lines));
    }

    // ================= towing (E35) =================

    /** E35: the latest unreleased towing of a plate; amount = tariff of the vehicle type + storage per day since pick-up. */
    JsonElement towing(String vehicleno) {
        JsonObject best = null;
        for (JsonObject t : s.list("towings")) {
            // Only towings not yet released count. The latest pick-up date and time, joined as
            // text, wins.
            if (!bool(t, "released") && !norm(vehicleno).isEmpty() && norm(str(t, "plateno")).equals(norm(vehicleno))
                    && (best == null || (str(t, "pickdate") + str(t, "picktime")).compareTo(str(best, "pickdate") + str(best, "picktime")) > 0)) {
                best = t;
            }
        }
        if (best == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject vt = s.find("vehicleTypes", "vehicletypeid", num(best, "vehicletypeid"));
        // Whole days from the pick-up date to today; a pick-up date after today counts as 0 days.
        // Tow charge 1000 plus 200 a day over 3 days gives 1600.
        long days = Math.max(0, ChronoUnit.DAYS.between(date(str(best, "pickdate")), LocalDate.now()));
        double amount = dbl(vt, "towcharges") + dbl(vt, "perday") * days;
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : arrField(best, "images")) {
            JsonObject i = e.getAsJsonObject();
            // transid is sent as text in each image entry.
            images.add(obj("transid", str(best, "transid"), "transdtlid", num(i, "transdtlid"), "image", str(i, "image"), "ltxt", str(i, "ltxt")));
        }
        return obj("vehicletypestxt", str(vt, "stxt"), "plateno", str(best, "plateno"),
                "pickdate", dmy(str(best, "pickdate")) + " " + time12(str(best, "picktime")), "dropzone", str(best, "dropzone"),
                "droplocation", str(best, "droplocation"), "zonestxt", str(best, "zone"), "locationstxt", str(best, "location"),
                "sitestxt", s.text("sites", "siteid", num(best, "siteid")), "stationstxt", str(best, "station"), "amount", amount,
                "latitude", dbl(best, "latitude"), "longtitude", dbl(best, "longtitude"), "TWBookingimages", arr(images));
    }

    // ================= complaints (E36-E38) =================

    private JsonObject complaintOut(JsonObject c) {
        // The complaint's entityid comes from its site. Each reply is shaped by responseOut.
        JsonObject site = s.find("sites", "siteid", num(c, "siteid"));
        List<JsonObject> responses = new ArrayList<>();
        for (JsonElement e : arrField(c, "responses")) {
            responses.add(responseOut(c, e.getAsJsonObject()));
        }
        return obj("complainid", num(c, "complainid"), "complainno", str(c, "complainno"), "complaindate", dmy(str(c, "date")),
                "complaintime", time12(str(c, "time")), "complaincatid", num(c, "complaincatid"), "siteid", num(c, "siteid"),
                "subject", str(c, "subject"), "detail", str(c, "detail"), "userid", num(c, "userid"), "complainstatusid", num(c, "complainstatusid"),
                "entityid", num(site, "entityid"),
                "TVComplainstatus", obj("statusstxt", s.text("complaintStatuses", "complainstatusid", num(c, "complainstatusid")),
                        "PrimaryKeyValue", num(c, "complainstatusid")),
                "TVResponses", arr(responses), "TVComplainimages", arrField(c, "images"));
    }

    private JsonObject responseOut(JsonObject c, JsonObject r) {
        // The site is looked up again for each reply to fill its entityid.
        return obj("responseid", num(r, "responseid"), "entityid", num(s.find("sites", "siteid", num(c, "siteid")), "entityid"),
                "responseno", str(r, "responseno"), "responsedate", dmy(str(r, "date")), "responsetime", time12(str(r, "time")),
                "complainid", num(c, "complainid"), "responsetypeid", num(r, "responsetypeid"), "responseby", str(r, "responseby"),
                "response", str(r, "response"));
    }

    /** E36: files a complaint for a signed-in user, with its evidence photos (TVComplainimages) when sent. */
    JsonElement saveComplaint(JsonObject d) {
        List<String> errors = new ArrayList<>();
        int userid = num(d, "userid"), cat = num(d, "complaincatid"), siteid = num(d, "siteid");
        String subject = str(d, "subject").trim(), detail = str(d, "detail").trim();
        // The complaint must name an existing user, complaint category and site. Every failure is
        // collected before throwing.
        if (s.find("publicUsers", "userid", userid) == null) {
            errors.add("Sign in to report a complaint");
        }
        if (s.find("complaintCategories", "complaincatid", cat) == null) {
            errors.add("Select a complaint type");
        }
        if (s.find("sites", "siteid", siteid) == null) {
            errors.add("Select a site");
        }
        // Length limits apply after trimming: subject 1 to 50 characters, detail 1 to 1000.
        if (subject.isEmpty() || subject.length() > 50) {
            errors.add("Subject is required (at most 50 characters)");
        }
        if (detail.isEmpty() || detail.length() > 1000) {
            errors.add("Complaint Detail is required (at most 1000 characters)");
        }
        if (!errors.isEmpty()) {
            throw new Fail(errors);
        }
        // The new id is one above the highest stored one. A new complaint starts with status 1 and
        // no replies, and the request's TVComplainimages are stored as images.
        int id = s.maxId("complaints", "complainid") + 1;
        LocalDateTime now = LocalDateTime.now();
        JsonObject c = obj("complainid", id, "complainno", String.format("CMP-%d-%06d", now.getYear(), id), "date", now.toLocalDate().toString(),
                "time", now.toLocalTime().format(HM), "complaincatid", cat, "siteid", siteid, "userid", userid, "complainstatusid", 1,
                "subject", subject, "detail", detail, "responses", new JsonArray(), "images", arrField(d, "TVComplainimages"));
        s.add("complaints", c);
        return complaintOut(c);
    }

    /** E37: the user's complaints with their replies, newest first. */
    JsonElement complaintsOf(int userid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : s.list("complaints")) {
            if (num(c, "userid") == userid) {
                mine.add(c);
            }
        }
        // Sorted by date and time text, then by complainid, and the whole order is reversed.
        // Newest comes first, and for equal stamps the higher id comes first.
        mine.sort(Comparator.comparing((JsonObject c) -> str(c, "date") + str(c, "time")).thenComparingInt(c -> num(c, "complainid")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine) {
            out.add(complaintOut(c));
        }
        return arr(out);
    }

    /** E38: adds a reply to an open complaint. */
    JsonElement saveResponse(JsonObject d) {
        JsonObject c = s.find("complaints", "complainid", num(d, "complainid"));
        String text = str(d, "response").trim();
        if (c == null) {
            throw bad("Complaint not found");
        }
        // Status 2 closes a complaint to replies. Every other status accepts them.
        if (num(c, "complainstatusid") == 2) {
            throw bad("Complaint " + str(c, "complainno") + " is closed");
        }
        if (text.isEmpty() || text.length() > 500) {
            throw bad("Reply is required (at most 500 characters)");
        }
        // Only responsetypeid 1 is a reply from the complaint cell. Every other value is stored as
        // 2, the user's own reply.
        int type = num(d, "responsetypeid") == 1 ? 1 : 2;
        int id = 0;
        // Reply ids are unique across all complaints. With replies 3 and 5 on one complaint and 4
        // on another, the next reply gets 6.
        for (JsonObject other : s.list("complaints")) {
            for (JsonElement e : arrField(other, "responses")) {
                id = Math.max(id, num(e.getAsJsonObject(), "responseid"));
            }
        }
        id++;
        JsonObject user = s.find("publicUsers", "userid", num(c, "userid"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject r = obj("responseid", id, "responseno", String.format("RSP-%d-%06d", now.getYear(), id), "date", now.toLocalDate().toString(),
                "time", now.toLocalTime().format(HM), "responsetypeid", type, "responseby", type == 1 ? "Complaint Cell" : str(user, "name"),
                "response", text);
        // Appended to the responses array of the complaint object that s.find returned.
        c.getAsJsonArray("responses").add(r);
        return responseOut(c, r);
    }

    // ================= activity requests (L3) =================

    /** L3: saves a request for an awareness activity / driving van and gives its request number. */
    JsonElement saveActivityRequest(JsonObject d) {
        List<String> errors = new ArrayList<>();
        // Each of these three fields must be non-blank after trimming. Each blank one adds its own
        // message.
        for (String k : Arrays.asList("coordinator", "cellno", "activitylocation")) {
            if (str(d, k).trim().isEmpty()) {
                errors.add("Required " + k);
            }
        }
        if (s.find("activityTypes", "activitytypeid", num(d, "activitytype")) == null) {
            errors.add("Select an activity type");
        }
        if (s.find("organizationTypes", "organizationid", num(d, "organizationid")) == null) {
            errors.add("Select an organization type");
        }
        // Both dates are required. An end date equal to the start date is allowed.
        LocalDate from = parseUserDate(str(d, "activityfrom")), to = parseUserDate(str(d, "activityto"));
        if (from == null || to == null) {
            errors.add("Activity dates are required");
        } else if (to.isBefore(from)) {
            errors.add("Activity end date is before its start date");
        }
        // The number of participants must be at least 1.
        if (num(d, "noofapplicant") <= 0) {
            errors.add("Number of participants is required");
        }
        if (!errors.isEmpty()) {
            throw new Fail(errors);
        }
        // The request number counts the saved requests plus one: with 4 saved, the next gets
        // ACT-<year>-000005.
        int n = s.list("activityRequests").size() + 1;
        JsonObject saved = d.deepCopy();
        saved.addProperty("requestno", String.format("ACT-%d-%06d", LocalDate.now().getYear(), n));
        saved.addProperty("requestdate", nowIso());
        s.add("activityRequests", saved);
        // The stored record and the answer are separate copies, so changes to the answer leave the
        // stored request unchanged.
        return saved.deepCopy();
    }
}
