/*
 * Debug implementation of PtApi in which every endpoint method returns null without reading its
 * arguments. No request is made and no ApiException is thrown. The Retrofit annotations copied
 * onto the parameters have no effect when these methods are called directly on this class. The
 * instance also holds the MockRestAdapter passed to its constructor, a Random that feeds
 * nextPrice, and a guard that throws when called on the Android main thread.
 */
package com.ixrinor.shop.ui.partner.data.api;

import android.os.Looper;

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
import java.util.Random;

import retrofit.MockRestAdapter;

/**
 * Fake api for debug.
 */
public class FakePtApi implements PtApi {

    /**
     * Set once in the constructor; it is package-visible, so code in this package can reach it.
     */
    final MockRestAdapter mock;
    /**
     * One generator per instance, shared by every nextPrice call.
     */
    private final Random random = new Random();

    public FakePtApi(MockRestAdapter mock) {
        this.mock = mock;
    }

    /**
     * nextInt(10000) gives 0 to 9999; dividing by 100f and adding 0.1f gives 0.1 to about 100.09.
     * For example, 1234 becomes 12.34 + 0.1, about 12.44. The sum is computed in float before
     * widening, so the double keeps float rounding error.
     */
    double nextPrice() {
        return random.nextInt(10000) / 100f + 0.1f;
    }

    /**
     * Looper.myLooper() is null on a thread without a looper, and null never equals the main
     * looper, so only the main thread triggers the exception.
     */
    private void checkNotUiThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Should not execute network request in ui thread");
        }
    }

    /**
     * Like every endpoint below, it returns null for any credentials, so callers get neither an
     * ApiResponse nor an ApiException.
     */
    @Override
    public ApiResponse<Account> accountLogin(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<Version> updateVersion() throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<AccountBalance> getUserBalance(@retrofit.http.Query("Name") String Name,@retrofit.http.Query("Psw") String Psw) throws ApiException {
        return null;
    }

    /**
     * The ApiResponseWithMessage endpoints also yield null rather than a response carrying a
     * message.
     */
    @Override
    public ApiResponseWithMessage resetPassword(@retrofit.http.Field("Name") String name, @retrofit.http.Field("OldPsw") String oldPsw, @retrofit.http.Field("NewPsw") String newPsw) throws ApiException {
        return null;
    }

    /**
     * The list endpoints return null rather than an empty list, so a caller has no list object to
     * iterate.
     */
    @Override
    public ApiResponse<List<SendFailSmsInfo>> getGetFailSendSmslist(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw, @retrofit.http.Query("IfTime") String IfTime, @retrofit.http.Query("pg") int pg) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<SendSmsInfo>> getGetSendSmslist(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw, @retrofit.http.Query("IfTime") String IfTime, @retrofit.http.Query("pg") int pg) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<SendSmsPhoneInfo>> getGetSendSmsPhonelist(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw, @retrofit.http.Query("hm") String hm,@retrofit.http.Query("op") int op) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<UserReplyInfo>> getReplyInfolist(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw, @retrofit.http.Query("IfTime") String IfTime, @retrofit.http.Query("pg") int pg) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<UserRecharge>> getUserRechargeList(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<SendSmsStatisticsInfo>> getSmsSendStatistics(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw) throws ApiException {
        return null;
    }

    @Override
    public ApiResponseWithMessage sendSms(@retrofit.http.Field("Name") String Name, @retrofit.http.Field("Psw") String Psw, @retrofit.http.Field("Message") String message, @retrofit.http.Field("Phone") String phone, @retrofit.http.Field("SendTime") String sendTime, @retrofit.http.Field("Ext") String ext) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<AliPayInfo> getAliPayInfo(@retrofit.http.Query("Name") String Name,@retrofit.http.Query("Psw") String Psw,@retrofit.http.Query("IfTime") String IfTime) throws ApiException {
        return null;
    }


    /**
     * Takes two float amounts and an int count but builds no order info from them.
     */
    @Override
    public ApiResponse<AliPayOrderInfo> createAliPayOrderInfo(@retrofit.http.Query("Name") String Name,
                                                              @retrofit.http.Query("Psw") String Psw,
                                                              @retrofit.http.Query("jg") float jg,
                                                              @retrofit.http.Query("sl") int sl,
                                                              @retrofit.http.Query("je") float je) throws ApiException {
        return null;
    }

    /**
     * Same parameters as sendSms plus a Vars field; the body returns null all the same.
     */
    @Override
    public ApiResponseWithMessage sendSingleSms(@retrofit.http.Field("Name") String name,
                                                @retrofit.http.Field("Psw") String psw,
                                                @retrofit.http.Field("Message") String message,
                                                @retrofit.http.Field("Vars") String vars,
                                                @retrofit.http.Field("Phone") String phone,
                                                @retrofit.http.Field("SendTime") String sendTime,
                                                @retrofit.http.Field("Ext") String ext) throws ApiException {
        return null;
    }

    @Override
    public ApiResponseWithMessage feedback(@retrofit.http.Field("Name") String name, @retrofit.http.Field("Psw") String psw, @retrofit.http.Field("bz") String bz) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<SmsTemplet>> getSmsTempletList(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw,
                                                           @retrofit.http.Query("op") String op,  @retrofit.http.Query("pg") int pg) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<ContactsGroup>> getContactGroupList(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw,
                                                                @retrofit.http.Query("id") String id, @retrofit.http.Query("level") String level) throws ApiException {
        return null;
    }

    @Override
    public ApiResponseWithMessage addContactsGroup(@retrofit.http.Field("Name") String Name,
                                                   @retrofit.http.Field("Psw") String Psw,
                                                   @retrofit.http.Field("pxh") String pxh,
                                                   @retrofit.http.Field("mc") String mc,
                                                   @retrofit.http.Field("id") String id,
                                                   @retrofit.http.Field("level") String level) throws ApiException {
        return null;
    }

    @Override
    public ApiResponse<List<Contacts>> getContactsList(@retrofit.http.Query("Name") String Name, @retrofit.http.Query("Psw") String Psw,
                                                       @retrofit.http.Query("z1") int z1, @retrofit.http.Query("z2") int z2,
                                                       @retrofit.http.Query("z3") int z3) throws ApiException {
        return null;
    }

    /**
     * id is a boxed Integer, so callers may pass null; no argument is read here.
     */
    @Override
    public ApiResponseWithMessage addContacts(@retrofit.http.Field("Name") String Name,
                                              @retrofit.http.Field("Psw") String Psw,
                                              @retrofit.http.Field("id") Integer id,
                                              @retrofit.http.Field("pxh") String pxh,
                                              @retrofit.http.Field("xm") String xm,
                                              @retrofit.http.Field("hm") String hm,
                                              @retrofit.http.Field("cs") String cs,
                                              @retrofit.http.Field("z1") String z1,
                                              @retrofit.http.Field("z2") String z2,
                                              @retrofit.http.Field("z3") String z3) throws ApiException {
        return null;
    }

    /**
     * Declares form fields but an ApiResponse result; it returns null like the rest.
     */
    @Override
    public ApiResponse<CheckKeyWords> checkSmsKeyWords(@retrofit.http.Field("Name") String Name,
                                                       @retrofit.http.Field("Psw") String Psw,
                                                       @retrofit.http.Field("Keywords") String Keywords) throws ApiException {
        return null;
    }

    @Override
    public ApiResponseWithMessage delContacts(@retrofit.http.Field("Name") String Name,
                                              @retrofit.http.Field("Psw") String Psw,
                                              @retrofit.http.Field("id") String id) throws ApiException {
        return null;
    }

    /**
     * addSmsTemplet and editSmsTemplet share one parameter list, and both return null.
     */
    @Override
    public ApiResponseWithMessage addSmsTemplet(@retrofit.http.Field("Name") String Name,
                                                @retrofit.http.Field("Psw") String Psw,
                                                @retrofit.http.Field("id") Integer id,
                                                @retrofit.http.Field("pxh") String pxh,
                                                @retrofit.http.Field("mc") String mc,
                                                @retrofit.http.Field("nr") String nr) throws ApiException {
        return null;
    }

    @Override
    public ApiResponseWithMessage editSmsTemplet(@retrofit.http.Field("Name") String Name,
                                                 @retrofit.http.Field("Psw") String Psw,
                                                 @retrofit.http.Field("id") Integer id,
                                                 @retrofit.http.Field("pxh") String pxh,
                                                 @retrofit.http.Field("mc") String mc,
                                                 @retrofit.http.Field("nr") String nr) throws ApiException {
        return null;
    }

    /**
     * delSmsTemplet maps its arguments as query parameters while delContacts uses form fields; the
     * bodies ignore both.
     */
    @Override
    public ApiResponseWithMessage delSmsTemplet(@retrofit.http.Query("Name") String Name,
                                                @retrofit.http.Query("Psw") String Psw,
                                                @retrofit.http.Query("id") String id) throws ApiException {
        return null;
    }

    /**
     * Receives the whole PostModifyPwd as a request body and returns null instead of a
     * ModifyPassword.
     */
    @Override
    public ApiResponse<ModifyPassword> modifyPassword(@retrofit.http.Body PostModifyPwd modifyPwd) throws ApiException {
        return null;
    }

    /**
     * Produces no VerificationCode for any mobile number or type id.
     */
    @Override
    public ApiResponse<VerificationCode> sendVerificationCode(@retrofit.http.Field("mobile") String mobile,
                                                              @retrofit.http.Field("isRegister") String isRegister,
                                                              @retrofit.http.Field("typeId") String typeId) throws ApiException {
        return null;
    }

    /**
     * Returns no User for any mobile and code pair.
     */
    @Override
    public ApiResponse<User> verifyMobile(@retrofit.http.Field("mobile") String mobile,
                                          @retrofit.http.Field("verificationCode") String verificationCode,
                                          @retrofit.http.Field("typeId") String typeId) throws ApiException {
        return null;
    }
}
