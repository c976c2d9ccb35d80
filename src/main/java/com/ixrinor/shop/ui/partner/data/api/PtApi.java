/*
 * Retrofit 1 declaration of the partner SMS service's HTTP endpoints under /service.asmx: GETs
 * read account, SMS, contact, template and payment data, and form-encoded POSTs send messages and
 * create or edit records. A RestAdapter builds the implementation. Each method returns its result
 * instead of taking a Callback, so a call runs synchronously and blocks its thread until the reply
 * is parsed into ApiResponse or ApiResponseWithMessage. The interface holds no session, so most
 * calls repeat the account Name and Psw themselves.
 */
package com.ixrinor.shop.ui.partner.data.api;

import com.sylalor.app.common.data.api.ApiException;
import com.sylalor.app.common.data.api.ApiResponse;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.ixrinor.shop.ui.partner.data.model.Account;
import com.ixrinor.shop.ui.partner.data.model.AccountBalance;
import com.ixrinor.shop.ui.partner.data.model.AliPayInfo;
import com.ixrinor.shop.ui.partner.data.model.AliPayOrderInfo;
import com.ixrinor.shop.ui.partner.data.model.CheckKeyWords;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
import com.ixrinor.shop.ui.partner.data.model.ModifyPassword;
import com.ixrinor.shop.ui.partner.data.model.PostModifyPwd;
import com.ixrinor.shop.ui.partner.data.model.SendFailSmsInfo;
import com.ixrinor.shop.ui.partner.data.model.SendSingleSmsResult;
import com.ixrinor.shop.ui.partner.data.model.SendSmsInfo;
import com.ixrinor.shop.ui.partner.data.model.SendSmsPhoneInfo;
import com.ixrinor.shop.ui.partner.data.model.SendSmsStatisticsInfo;
import com.ixrinor.shop.ui.partner.data.model.SmsTemplet;
import com.ixrinor.shop.ui.partner.data.model.User;
import com.ixrinor.shop.ui.partner.data.model.UserRecharge;
import com.ixrinor.shop.ui.partner.data.model.UserReplyInfo;
import com.ixrinor.shop.ui.partner.data.model.VerificationCode;
import com.ixrinor.shop.ui.partner.data.model.Version;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PtApi {
    /**
     * Counting for the pg parameters starts at 1, not 0, so the page after it is pg=2.
     */
    int FIRST_PAGE = 1;
    /**
     * No method here sends a page size, so this constant never travels with a pg request; the
     * server's reply decides how many rows a page holds.
     */
    int PAGE_SIZE = 20;

    /**
     * This is a GET, so the name and password go into the request URL as query parameters; the
     * parsed Account carries only an id.
     */
    @GET("/service.asmx/UserLoginStr")
    ApiResponse<Account> accountLogin(@Query("Name") String account, @Query("Psw") String password) throws ApiException;

    /**
     * The only call with no parameters, so it needs no credentials.
     */
    @GET("/service.asmx/GetNewVerStr")
    ApiResponse<Version> updateVersion()throws ApiException;

    @GET("/service.asmx/GetBalanceStr")
    ApiResponse<AccountBalance> getUserBalance(@Query("Name") String name, @Query("Psw") String password)throws ApiException;

    /**
     * pg is an int and cannot be null, so it is always sent, e.g. pg=1 for the first page;
     * getGetFailSendSmslist and getReplyInfolist take the same Name, Psw, IfTime and pg shape.
     */
    @GET("/service.asmx/GetListStr")
    ApiResponse<List<SendSmsInfo>> getGetSendSmslist(@Query("Name") String name, @Query("Psw") String password, @Query("IfTime") String ifTime, @Query("pg") int pg)throws ApiException;

    @GET("/service.asmx/GetSmsFailStr")
    ApiResponse<List<SendFailSmsInfo>> getGetFailSendSmslist(@Query("Name") String name, @Query("Psw") String password,@Query("IfTime") String ifTime,@Query("pg") int pg) throws ApiException;

    /**
     * op is an int filter next to the number hm, and no pg is sent, so this list is requested
     * unpaged.
     */
    @GET("/service.asmx/GetSmsHmStr")
    ApiResponse<List<SendSmsPhoneInfo>> getGetSendSmsPhonelist(@Query("Name") String name, @Query("Psw") String password,@Query("hm") String phone,@Query("op") int op) throws ApiException;

    @GET("/service.asmx/GetTjStr")
    ApiResponse<List<SendSmsStatisticsInfo>> getSmsSendStatistics(@Query("Name") String name, @Query("Psw") String password) throws ApiException;

    @GET("/service.asmx/GetRecStr")
    ApiResponse<List<UserReplyInfo>> getReplyInfolist(@Query("Name") String name, @Query("Psw") String password,@Query("IfTime") String ifTime,@Query("pg") int pg) throws ApiException;

    /**
     * z1, z2 and z3 are ints here but Strings in addContacts and Contacts, so callers moving
     * values between them must convert.
     */
    @GET("/service.asmx/GetTxlStr")
    ApiResponse<List<Contacts>> getContactsList(@Query("Name") String name, @Query("Psw") String password,@Query("z1") int z1,@Query("z2") int z2,@Query("z3") int z3) throws ApiException;

    @GET("/service.asmx/GetTfzStr")
    ApiResponse<List<ContactsGroup>> getContactGroupList(@Query("Name") String name, @Query("Psw") String password,@Query("id") String id,@Query("level") String level) throws ApiException;

    @GET("/service.asmx/GetCzStr")
    ApiResponse<List<UserRecharge>> getUserRechargeList(@Query("Name") String name, @Query("Psw") String password) throws ApiException;

    @GET("/service.asmx/GetNrmbStr")
    ApiResponse<List<SmsTemplet>> getSmsTempletList(@Query("Name") String name, @Query("Psw") String password,@Query("op") String op,@Query("pg") int pg) throws ApiException;

    /**
     * The id goes out as a String although Contacts.id is an int; the reply is only a status and
     * message.
     */
    @GET("/service.asmx/TxlDelStr")
    ApiResponseWithMessage delContacts(@Query("Name") String name, @Query("Psw") String password, @Query("id") String id) throws ApiException;

    @GET("/service.asmx/NrmbDelStr")
    ApiResponseWithMessage delSmsTemplet(@Query("Name")  String name, @Query("Psw") String password, @Query("id") String id)throws ApiException;

    @GET("/service.asmx/GetZFStr")
    ApiResponse<AliPayInfo> getAliPayInfo(@Query("Name") String name, @Query("Psw") String password, @Query("IfTime") String ifTime)throws ApiException;

    /**
     * The float jg and je are sent in their string form, so 10f goes out as "10.0" and 2.5f as
     * "2.5".
     */
    @GET("/service.asmx/GetOrderStr")
    ApiResponse<AliPayOrderInfo> createAliPayOrderInfo(@Query("Name") String name, @Query("Psw") String password, @Query("jg") float jg, @Query("sl") int sl, @Query("je") float je)throws ApiException;

    /**
     * Form-encoded POST, so Message and Phone travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/service.asmx/SendMessageStr")
    ApiResponseWithMessage sendSms(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("Message") String Message,
            @Field("Phone") String Phone,
            @Field("SendTime") String SendTime,
            @Field("Ext") String Ext) throws ApiException;

    /**
     * Same fields as sendSms plus Vars, answered with a typed SendSingleSmsResult instead of a
     * bare message.
     */
    @FormUrlEncoded
    @POST("/service.asmx/SendVarStr")
    ApiResponse<SendSingleSmsResult> sendSingleSms(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("Message") String Message,
            @Field("Vars") String Vars,
            @Field("Phone") String Phone,
            @Field("SendTime") String SendTime,
            @Field("Ext") String Ext) throws ApiException;

    /**
     * id is a boxed Integer while every other field is a String; addContactsGroup instead sends id
     * as a String.
     */
    @FormUrlEncoded
    @POST("/service.asmx/TxlAddStr")
    ApiResponseWithMessage addContacts(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("id") Integer Id,
            @Field("pxh") String Pxh,
            @Field("xm") String Xm,
            @Field("hm") String Hm,
            @Field("cs") String Cs,
            @Field("z1") String Z1,
            @Field("z2") String Z2,
            @Field("z3") String Z3) throws ApiException;

    @FormUrlEncoded
    @POST("/service.asmx/TfzAddStr")
    ApiResponseWithMessage addContactsGroup(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("pxh") String Pxh,
            @Field("mc") String Mc,
            @Field("id") String Id,
            @Field("level") String Level) throws ApiException;


    /**
     * addSmsTemplet and editSmsTemplet take identical fields, so only the path tells the two calls
     * apart.
     */
    @FormUrlEncoded
    @POST("/service.asmx/NrmbAddStr")
    ApiResponseWithMessage addSmsTemplet(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("id") Integer id,
            @Field("pxh") String Pxh,
            @Field("mc") String Mc,
            @Field("nr") String Nr) throws ApiException;

    @FormUrlEncoded
    @POST("/service.asmx/NrmbEditStr")
    ApiResponseWithMessage editSmsTemplet(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("id") Integer id,
            @Field("pxh") String Pxh,
            @Field("mc") String Mc,
            @Field("nr") String Nr) throws ApiException;

    @FormUrlEncoded
    @POST("/service.asmx/SetYjStr")
    ApiResponseWithMessage feedback(
            @Field("Name") String name,
            @Field("Psw") String psw,
            @Field("bz") String feedback) throws ApiException;

    /**
     * Shares its path with resetPassword but sends a PostModifyPwd as the request body, encoded by
     * the adapter's converter, and reads a typed ModifyPassword.
     */
    @POST("/service.asmx/UpdatePswStr")
    ApiResponse<ModifyPassword> modifyPassword(
            @Body PostModifyPwd region
    )throws ApiException;

    /**
     * Same path as modifyPassword, sent as form fields; OldPsw takes the place of the usual Psw.
     */
    @FormUrlEncoded
    @POST("/service.asmx/UpdatePswStr")
    ApiResponseWithMessage resetPassword(
            @Field("Name") String name,
            @Field("OldPsw") String OldPsw,
            @Field("NewPsw") String NewPsw
    )throws ApiException;

    @FormUrlEncoded
    @POST("/service.asmx/CheckKeywordsStr")
    ApiResponse<CheckKeyWords> checkSmsKeyWords(
            @Field("Name") String name,
            @Field("Psw") String Psw,
            @Field("Keywords") String Keywords
    )throws ApiException;

    /**
     * Sends no Name or Psw; VerificationCodeRequest holds the same three field names, with
     * isRegister starting at "1".
     */
    @FormUrlEncoded
    @POST("/service.asmx/GetYzmStr")
    ApiResponse<VerificationCode> sendVerificationCode(
            @Field("mobile") String mobile,
            @Field("isRegister") String isRegister,
            @Field("typeId") String typeId
    )throws ApiException;

    /**
     * Also credential-free: sends mobile, verificationCode and typeId and parses a User from the
     * reply.
     */
    @FormUrlEncoded
    @POST("/service.asmx/CheckYzmStr")
    ApiResponse<User> verifyMobile(
            @Field("mobile") String mobile,
            @Field("verificationCode") String verificationCode,
            @Field("typeId") String typeId
    )throws ApiException;

}
