/*
 * Declares Retrofit 2 endpoints for login, registration, applicant and licence enquiries, fee
 * calculation, complaints, violations and lookup lists. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Every reply is typed as a
 * JsonConvert_Model envelope around the payload. Request bodies are passed as a raw
 * JsonConvert_Model, so the caller fills in the inner data. When a call fails with 400 or 401,
 * Response_Class parses the body as this same envelope and reads its error list to build messages.
 */
package com.fendalix.mobile.searchlicence.Retrofit2;

import com.fendalix.mobile.searchlicence.Modal.Announcement_Modal;
import com.fendalix.mobile.searchlicence.Modal.ApplicantEnquiry_Modal;
import com.fendalix.mobile.searchlicence.Modal.ApplicationType_Modal;
import com.fendalix.mobile.searchlicence.Modal.BloodGroup_Modal;
import com.fendalix.mobile.searchlicence.Modal.CategoryType_Modal;
import com.fendalix.mobile.searchlicence.Modal.Complain_Type_Model;
import com.fendalix.mobile.searchlicence.Modal.DLApplicantprofilehdronline;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.Education_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Language_Model;
import com.fendalix.mobile.searchlicence.Modal.LicenceType_Modal;
import com.fendalix.mobile.searchlicence.Modal.LicenseTracking_Modal;
import com.fendalix.mobile.searchlicence.Modal.License_Branch_Modal;
import com.fendalix.mobile.searchlicence.Modal.License_History_Modal;
import com.fendalix.mobile.searchlicence.Modal.License_Verification_Model;
import com.fendalix.mobile.searchlicence.Modal.Login_Model;
import com.fendalix.mobile.searchlicence.Modal.Martial_Status_Modal;
import com.fendalix.mobile.searchlicence.Modal.Occupation_Modal;
import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.Modal.Quest_Ans_Modal;
import com.fendalix.mobile.searchlicence.Modal.RelationType_Modal;
import com.fendalix.mobile.searchlicence.Modal.Relation_Title_Modal;
import com.fendalix.mobile.searchlicence.Modal.Religion_Modal;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.TVComplain_Response_Modal;
import com.fendalix.mobile.searchlicence.Modal.TWBooking_Model;
import com.fendalix.mobile.searchlicence.Modal.ViolationDetail_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_History_Detail_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_Type_Modal;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface GitHubService {

    //login
    @PUT("utuser/v2/login")
    Call<JsonConvert_Model<Login_Model>> login(@Body JsonConvert_Model login_model);

    //publicuser registration
    @POST("DLPublicuser/V2/SaveV2")
    Call<JsonConvert_Model<DLPublicuser_Modal>> Post_DLPublicuser(@Body JsonConvert_Model sign_up_model);

    //get publicuser login
    @GET("DLPublicuser/V2/SubscriberCodeV2/{mobile}")
    Call<JsonConvert_Model<String>> GetLoginUser(@Path("mobile") String mobile);

    // the password goes in the form body, not in the URL
    @FormUrlEncoded
    @POST("DLPublicuser/V2/ValidLoginV2/{mobile}")
    Call<JsonConvert_Model<DLPublicuser_Modal>> GetLogin(@Path("mobile") String mobile, @Field("password") String password);

    //Post DLApplicantprofilehdronline
    @POST("DLApplicantprofilehdronline/v2")
    Call<JsonConvert_Model<DLApplicantprofilehdronline>> Post_ApplicantProfile(@Body JsonConvert_Model applicantprofilehdronline_forPostModel);

    // Get Applicant Enquiry
    @GET("DLApplicantprofilehdr/V2/ApplicantEnquiry/{typeid}/{Cnic}")
    Call<JsonConvert_Model<ApplicantEnquiry_Modal>> applciantenquiry(@Path("typeid") int Applicantid, @Path("Cnic") String cnic);

    // Get Online Application Enquiry
    @GET("DLApplicantprofilehdr/V2/OnlineApplicationEnquiry/{typeid}/{Cnic}")
    Call<JsonConvert_Model<ApplicantEnquiry_Modal>> GetOnlineEnquiry(@Path("typeid") int typeid, @Path("Cnic") String cnic);

    // Get Applicant History
    @GET("DLApplicantprofilehdr/V2/ApplicantHistoryv2/{Cnic}/{typeid}")
    Call<JsonConvert_Model<List<License_History_Modal>>> licensehistory(@Path("Cnic") String cnic, @Path("typeid") int applicantid);

    //get Lincese verification
    @GET("DLlicenseissue/v2/LicenseVerification/{typeid}/{refno}/{licensetypeid}")
    Call<JsonConvert_Model<License_Verification_Model>> Lic_verification(@Path("typeid") int applicantid, @Path("refno") String licenceno,
                                                                                @Path("licensetypeid") int LicenseTypeid);

    // ForGet Password
    @GET("DLPublicuser/V2/Password/{CNIC}/{Mobileno}")
    Call<JsonConvert_Model<Boolean>> GetForget_Password(@Path("CNIC") String cnic, @Path("Mobileno") String applicatnMobileNo);

    //ChangePassword

    @PUT("DLPublicuser/v2")
    Call<JsonConvert_Model<DLPublicuser_Modal>> ChangePassword(@Body JsonConvert_Model sign_up_model);

    // Get Branch
    @GET("IMSite/V2")
    Call<JsonConvert_Model<List<License_Branch_Modal>>> GetAllSite();

    // Post Report Complain
    @POST("TVComplain/V2")
    Call<JsonConvert_Model<Report_Complain_Modal>> Post_TVComplain(@Body JsonConvert_Model complain_post_model);


    // Get Announcement
    @GET("tvannouncement/v2/AnnouncementforPublic")
    Call<JsonConvert_Model<List<Announcement_Modal>>> GetAnnouncement();

    // Get LicenseType

    @GET("DLLicenseType/V2/LicenseTypeV2")
    Call<JsonConvert_Model<List<LicenceType_Modal>>> GetLicenseType();

    // Get CategoryType

    @GET("DLLicensecategory/V2/LicenseCategoryV2/{licensetypeid}")
    Call<JsonConvert_Model<List<CategoryType_Modal>>> CategoryType(@Path("licensetypeid") int licensetypeid);

    // Get Fee Calculations
    @POST("DLFeeprofilehdr/V2/FeeCalculation")
    Call<JsonConvert_Model<List<Post_Fee_Detail_Data>>> FeeCalculation(@Body JsonConvert_Model fee_post_model);
    // Get Application Type

    @GET("DLApplicationType/V2/ApplicationType")
    Call<JsonConvert_Model<List<ApplicationType_Modal>>> GetApplicationType();

    //get TW Booking
    @GET("twbooking/v2/vehicle/{vehicleno}")
    Call<JsonConvert_Model<TWBooking_Model>> GetBookingVehicle(@Path("vehicleno") String vehicleno);

    //    get question list
    @GET("DLQuestionnairehdr/V2/QuestionnaireList/{questionairtypeid}/{qustionairid}/{langid}")
    Call<JsonConvert_Model<List<Quest_Ans_Modal>>> GetQuestionList(@Path("questionairtypeid") int questionairtypeid, @Path("qustionairid") int questionairid, @Path("langid") int langid);

    @GET("DLQuestionnairehdr/V2/TestQuestionList/{qustionairid}/{langid}")
    Call<JsonConvert_Model<List<Quest_Ans_Modal>>> GetQuestionairTest(@Path("qustionairid") int questionairid, @Path("langid") int langid);

    // Get Education Modal
    @GET("ERQualification/v2")
    Call<JsonConvert_Model<List<Education_Modal>>> GetQualification();

    // Get Martial Status Modal
    @GET("ERMaritalstatus/v2")
    Call<JsonConvert_Model<List<Martial_Status_Modal>>> GetMartialStatus();

    // Get Occupation Modal
    @GET("EROccupation/v2")
    Call<JsonConvert_Model<List<Occupation_Modal>>> GetOccupation();

    // Get Blood Group Modal
    @GET("ERBloodgroup/v2")
    Call<JsonConvert_Model<List<BloodGroup_Modal>>> GetBloodGroup();

    // Get Religion Modal
    @GET("ERReligion/v2")
    Call<JsonConvert_Model<List<Religion_Modal>>> GetRelegion();

    // Get Person Title Modal
    @GET("ERpersonaltitle/v2")
    Call<JsonConvert_Model<List<Relation_Title_Modal>>> GetPersonTitle();

    // Get Relation Type Modal
    @GET("ERRelationtype/v2")
    Call<JsonConvert_Model<List<RelationType_Modal>>> GetRelationType();

    // Get  Language Modal
    @GET("DLLanguage/V2")
    Call<JsonConvert_Model<List<Language_Model>>> GetLanguage();

    // Authorization Message Modal

    @GET("DLAuthmessage/V2")
    Call<JsonConvert_Model<List<DLAuthMessage_Modal>>> AuthMessage();

    // Get Complain Type Modal
    @GET("TVComplaincategory/V2")
    Call<JsonConvert_Model<List<Complain_Type_Model>>> GetComplainType();

    // Get User Complains
    @GET("Tvcomplain/V2/Complain/{userud}")
    Call<JsonConvert_Model<List<Report_Complain_Modal>>> GetComplain(@Path("userud") int userid);

    // Get License Tracking Modal
    @GET("DLTCSBooking/V2/LicenseTracking/{typeid}/{referenceno}")
    Call<JsonConvert_Model<LicenseTracking_Modal>> GetLicenseTracking(@Path("typeid") int typeid, @Path("referenceno") String referenceno);

    // Get Violation History
    @GET("TVViolationhdr/v2/ViolationHistoryV2/{typeid}/{Cnic}")
    Call<JsonConvert_Model<List<Violation_History_Detail_Model>>> GetViolationHistory(@Path("typeid") int id, @Path("Cnic") String cnic);

    // Post Response Modal
    @POST("TVResponse/v2")
    Call<JsonConvert_Model<TVComplain_Response_Modal>> Post_Response(@Body JsonConvert_Model response_model);

    // Get sites against a branch
    @GET("IMSite/v2/SiteAgainstBranch/{entityid}")
    Call<JsonConvert_Model<List<License_Branch_Modal>>> LicenseBranch(@Path("entityid") int entityid);

    // Get Violation Detail
    @GET("TVViolationhdr/v2/ViolationDetailV2/{ticketno}")
    Call<JsonConvert_Model<ViolationDetail_Model>> GetViolationDetail(@Path("ticketno") String ticketNo);

    // Get Violation Type
    @GET("TVChargeshdr/V2/ViolationDetail")
    Call<JsonConvert_Model<List<Violation_Type_Modal>>> Violation_Charges();

}
