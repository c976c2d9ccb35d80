/*
 * Wraps the partner server API for the UI. Most methods read the stored login user and password
 * from LoginPrefs, call PtApi synchronously and return either the whole response or its data
 * field, passing ApiException on to the caller. List screens get PageCallable objects whose
 * loadResources sends one request for each page. Contact-group lists are cached per level and
 * parentId until a group is added. Deletions are announced to the UI by posting an event to the
 * main thread through postToUi. The constructor builds the real and mock API clients and sets up
 * the process-wide FileDownloader.
 */
package com.ixrinor.shop.ui.partner;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sylalor.app.common.data.DataException;
import com.sylalor.app.common.data.PageCallable;
import com.sylalor.app.common.data.api.ApiException;
import com.sylalor.app.common.data.api.ApiResponse;
import com.sylalor.app.common.data.api.ApiResponseWithMessage;
import com.sylalor.app.skeleton.Skeleton;
import com.ixrinor.shop.ui.partner.data.api.FakePtApi;
import com.ixrinor.shop.ui.partner.data.api.PostMobileVerificationRequest;
import com.ixrinor.shop.ui.partner.data.api.PtApi;
import com.ixrinor.shop.ui.partner.data.api.VerificationCodeRequest;
import com.ixrinor.shop.ui.partner.data.model.Account;
import com.ixrinor.shop.ui.partner.data.model.AccountBalance;
import com.ixrinor.shop.ui.partner.data.model.AccountId;
import com.ixrinor.shop.ui.partner.data.model.AliPayInfo;
import com.ixrinor.shop.ui.partner.data.model.AliPayOrderInfo;
import com.ixrinor.shop.ui.partner.data.model.CheckKeyWords;
import com.ixrinor.shop.ui.partner.data.model.Contacts;
import com.ixrinor.shop.ui.partner.data.model.ContactsGroup;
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
import com.ixrinor.shop.ui.partner.data.prefs.LoginPrefs;
import com.ixrinor.shop.ui.partner.event.DelTempletEvent;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import retrofit.MockRestAdapter;
import retrofit.RestAdapter;

import timber.log.Timber;

/**
 * 数据的获取和持久化
 */
public class PartnerModel {



    /**
     * Read by model(), app() and uiBus(); app() and uiBus() dereference it, so they throw
     * NullPointerException while it is still null.
     */
    static PartnerModel singleton;
    public static PartnerModel model() {
        return singleton;
    }

    public static Application app() {
        return singleton.app;
    }

    public static PartnerEventBus uiBus() {
        return singleton.uiEventBus;
    }

    /**
     * The real Retrofit interface, built from the skeleton's shared RestAdapter; every server call
     * in this class goes through it.
     */
    private final PtApi api;


    private final Application app;
    /**
     * Supplies the user name and password sent with most requests. They are read on each call, so
     * a changed login applies to the next request, including later pages of a PageCallable created
     * earlier.
     */
    private LoginPrefs loginPrefs;
    /**
     * Handler bound to the main looper, so runnables posted to it run on the UI thread whichever
     * thread posts them.
     */
    final Handler uiThread = new Handler(Looper.getMainLooper());
    private final PtApi fakeApi;
    final LocationSource locationSource;
    final AccountId accountId;
    /**
     * Wraps an Otto Bus made with its default constructor, which expects posts on the main thread;
     * worker threads must send events through postToUi.
     */
    private final PartnerEventBus uiEventBus;

    /**
     * Contact-group lists cached by parentId, one map per level "1", "2" and "3" (see
     * getContactsGroup). Entries stay until putContactsgroup clears all three.
     */
    private Map<String, List<ContactsGroup>> cacheOneMap = new HashMap<>();
    private  Map<String, List<ContactsGroup>> cacheTwoMap = new HashMap<>();
    private  Map<String, List<ContactsGroup>> cacheThreeMap  = new HashMap<>();


    /**
     * Calls Skeleton.component() for the RestAdapter, so the skeleton component must exist before
     * this runs. The file downloader is set up last, once for each model constructed.
     */
    PartnerModel(Application app, boolean testMode) {
        this.app = app;
        loginPrefs = LoginPrefs.getInstance();
        locationSource = new LocationSource(app);
        accountId = new AccountId();
        RestAdapter apiAdapter = Skeleton.component().apiAdapter();
        fakeApi = createFakeApi(apiAdapter);
        api = apiAdapter.create(PtApi.class);
        uiEventBus = new PartnerEventBus(new Bus());
        initFileDownloader();
    }

    /**
     * FileDownloader.init is a static call, so this configuration applies to the whole process,
     * not just to this model.
     */
    private void initFileDownloader(){
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(app);

        // 配置下载文件保存的文件夹
        builder.configFileDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FileDownloader");
        // 配置同时下载任务数量
        builder.configDownloadTaskSize(3);
        // 配置失败时尝试重试的次数
        builder.configRetryDownloadTimes(5);
        // 开启调试模式，方便查看日志等调试相关
        builder.configDebugMode(true);
        builder.configConnectTimeout(25000);// 连接超时25s
        FileDownloader.init(builder.build());
    }

    /**
     * Wraps the real adapter in a Retrofit mock backed by FakePtApi, with no simulated errors and
     * a 2500 ms delay varied by 10 percent, which gives about 2250 to 2750 ms per call.
     */
    private PtApi createFakeApi(RestAdapter apiAdapter) {
        MockRestAdapter mockRestAdapter = MockRestAdapter.from(apiAdapter);
        mockRestAdapter.setErrorPercentage(0);
        mockRestAdapter.setDelay(2500);
        mockRestAdapter.setVariancePercentage(10);

        return mockRestAdapter.create(PtApi.class, new FakePtApi(mockRestAdapter));
    }

    /**
     * Queues delivery on the main looper and returns at once. Subscribers then run synchronously
     * on the main thread, after any messages already queued there.
     */
    public void postToUi(final Object event) {
        uiThread.post(new Runnable() {
            @Override public void run() {
                uiEventBus.postSync(event);
            }
        });
    }

    /**
     * Returns false when AccountId holds null or an empty string.
     */
    public boolean hasAccountId() {
        return !TextUtils.isEmpty(accountId.get());
    }

    public String getAccountId() {
        return accountId.get();
    }

    /**
     * Needs no stored credentials. Only response.data is returned; any other fields of the
     * response are dropped.
     */
    public Account accountLogin(String phone, String password) throws ApiException {
        ApiResponse<Account> response = api.accountLogin(phone, password);
        return response.data;
    }

    public AccountBalance getUserBalance() throws ApiException{
        ApiResponse<AccountBalance> response = api.getUserBalance(loginPrefs.getUser(), loginPrefs.getPassword());
        return response.data;
    }

    /**
     * Reads index 0 of the LocationSource coordinate array; getLongitude reads index 1 of the same
     * array.
     */
    public Double getLatitude() {
        return locationSource.getLatLng()[0];
    }

    public LocationSource getLocationSource() {
        return locationSource;
    }

    public Double getLongitude() {
        return locationSource.getLatLng()[1];
    }

    /**
     * Sends phone, oldPassword and newPassword to the reset-password endpoint. confirmPassword is
     * not sent, so any check that it matches must happen before this call.
     */
    public ApiResponseWithMessage modifyPassword(String phone, String oldPassword, String newPassword, String confirmPassword) throws ApiException{
        return api.resetPassword(phone,oldPassword,newPassword);
    }

    /**
     * Logs the message, phone and send time at debug level, then sends them with the stored
     * credentials and returns the whole response with its message.
     */
    public ApiResponseWithMessage sendSms(String message, String phone, String sendTime, String ext) throws ApiException{
        Timber.d("msg is :" + message + " phone is :" + phone + " sendTime is :" + sendTime);
        return api.sendSms(loginPrefs.getUser(), loginPrefs.getPassword(),message, phone, sendTime, ext);
    }

    public AliPayInfo getAliPayInfo() throws ApiException{
        ApiResponse<AliPayInfo> response = api.getAliPayInfo(loginPrefs.getUser(), loginPrefs.getPassword(),"string");
        return response.data;
    }

    public AliPayOrderInfo createAliPayOrderInfo(float price, int count, float amount) throws ApiException{
        ApiResponse<AliPayOrderInfo> response = api.createAliPayOrderInfo(loginPrefs.getUser(), loginPrefs.getPassword(),price, count, amount);
        return response.data;
    }

    public CheckKeyWords checkKeyWords(String content) throws ApiException{
        ApiResponse<CheckKeyWords> response = api.checkSmsKeyWords(loginPrefs.getUser(), loginPrefs.getPassword(),content);
        return response.data;
    }

    /**
     * Each page request sends the chosen day and the page number that PageCallable supplies,
     * counting from PtApi.FIRST_PAGE.
     */
    public PageCallable<UserReplyInfo> getUserReplyInfo(final String day){

        return new PageCallable.Simple<UserReplyInfo>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<UserReplyInfo> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<UserReplyInfo>> response = api.getReplyInfolist(loginPrefs.getUser(), loginPrefs.getPassword(), day, pageNumber);
                return response.data;
            }
        };
    }

    public PageCallable<SmsTemplet> getSmsTempletList(final String templetType){

        return new PageCallable.Simple<SmsTemplet>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<SmsTemplet> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<SmsTemplet>> response = api.getSmsTempletList(loginPrefs.getUser(), loginPrefs.getPassword(), templetType, pageNumber);
                return response.data;
            }
        };
    }

    public PageCallable<UserRecharge> getUserRechargeList(){

        return new PageCallable.Simple<UserRecharge>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<UserRecharge> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<UserRecharge>> response = api.getUserRechargeList(loginPrefs.getUser(), loginPrefs.getPassword());
                return response.data;
            }
        };
    }

    public PageCallable<SendSmsInfo> getSendSmsList(final String day) {
        return new PageCallable.Simple<SendSmsInfo>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<SendSmsInfo> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<SendSmsInfo>> response = api.getGetSendSmslist(loginPrefs.getUser(), loginPrefs.getPassword(), day, pageNumber);
                return response.data;
            }
        };
    }

    public PageCallable<SendFailSmsInfo> getFailSendSmsList(final String day) {
        return new PageCallable.Simple<SendFailSmsInfo>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<SendFailSmsInfo> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<SendFailSmsInfo>> response = api.getGetFailSendSmslist(loginPrefs.getUser(), loginPrefs.getPassword(), day, pageNumber);
                return response.data;
            }
        };
    }

    public PageCallable<SendSmsStatisticsInfo> getSendSmsStatisticsList(){
        return new PageCallable.Simple<SendSmsStatisticsInfo>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<SendSmsStatisticsInfo> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<SendSmsStatisticsInfo>> response = api.getSmsSendStatistics(loginPrefs.getUser(), loginPrefs.getPassword());
                return response.data;
            }
        };
    }

    public PageCallable<SendSmsPhoneInfo> getGetSendSmsPhonelist(final String phone,final int period){
        return new PageCallable.Simple<SendSmsPhoneInfo>(PtApi.FIRST_PAGE, PtApi.PAGE_SIZE) {
            @Override
            protected Collection<SendSmsPhoneInfo> loadResources(int pageNumber) throws DataException {
                ApiResponse<List<SendSmsPhoneInfo>> response = api.getGetSendSmsPhonelist(loginPrefs.getUser(), loginPrefs.getPassword(), phone, period);
                return response.data;
            }
        };
    }

    //1.备忘录联系人 2 体验联系人 3 我的联系人
    public List<ContactsGroup> getContactsGroup(String parentId, String level) throws  ApiException{

        // level selects both the group level and its cache. Any other value, including null,
        // returns null without calling the server.
        if("1".equals(level)) {
            // Example: calling getContactsGroup("7", "1") twice reaches the server once. The
            // second call returns the same list object from cacheOneMap.
            if(cacheOneMap.get(parentId) == null) {
                ApiResponse<List<ContactsGroup>> response = api.getContactGroupList(loginPrefs.getUser(), loginPrefs.getPassword(), parentId, level);
                // A null response.data is stored as null, so the next call for this parentId asks
                // the server again.
                cacheOneMap.put(parentId, response.data);
            }
            return  cacheOneMap.get(parentId);
        }else if("2".equals(level)){
            // Works the same way as level "1", but uses cacheTwoMap.
            if(cacheTwoMap.get(parentId) == null) {
                ApiResponse<List<ContactsGroup>> response = api.getContactGroupList(loginPrefs.getUser(), loginPrefs.getPassword(), parentId, level);
                cacheTwoMap.put(parentId, response.data);
            }
            return  cacheTwoMap.get(parentId);
        }else if("3".equals(level)){
            // Works the same way as level "1", but uses cacheThreeMap.
            if(cacheThreeMap.get(parentId) == null) {
                ApiResponse<List<ContactsGroup>> response = api.getContactGroupList(loginPrefs.getUser(), loginPrefs.getPassword(), parentId, level);
                cacheThreeMap.put(parentId, response.data);
            }
            return  cacheThreeMap.get(parentId);
        }
        return null;
    }


    /**
     * Unlike modifyPassword, the phone sent here is the stored login user, and only the two given
     * passwords are sent.
     */
    public ApiResponseWithMessage resetPassword(String oldPassword, String newPassword) throws  ApiException{
        return api.resetPassword(loginPrefs.getUser(), oldPassword, newPassword);
    }

    /**
     * Needs no login: mobile, isRegister and typeId all come from the request object.
     */
    public VerificationCode sendVerificationCode(VerificationCodeRequest request) throws  ApiException{
        ApiResponse<VerificationCode> response = api.sendVerificationCode(request.mobile, request.isRegister, request.typeId);
        return response.data;
    }

    /**
     * Needs no login: the mobile number, code and typeId all come from the request object.
     */
    public User verifyMobile(PostMobileVerificationRequest request) throws  ApiException{
        ApiResponse<User> response = api.verifyMobile(request.mobile, request.verificationCode, request.typeId);
        return response.data;
    }


    /**
     * Fetches contacts filtered by the three group ids. Unlike the group lists, these results are
     * not cached.
     */
    public List<Contacts> getContactsList(int groupOneId, int groupTwoId, int groupThreeId) throws  ApiException{
        ApiResponse<List<Contacts>> response = api.getContactsList(loginPrefs.getUser(), loginPrefs.getPassword(), groupOneId,groupTwoId, groupThreeId);
        return response.data;
    }

    public ApiResponseWithMessage commitFeedback(String content) throws  ApiException{
        return api.feedback(loginPrefs.getUser(), loginPrefs.getPassword(), content);
    }

    /**
     * Sent without credentials, so it can run before login.
     */
    public Version updateVersion() throws  ApiException{
        ApiResponse<Version> response = api.updateVersion();
        return response.data;
    }


    public ApiResponseWithMessage putSmsTempletInfo(Integer templetId,String sortNumber, String templetName, String templetContent) throws  ApiException{
        return api.addSmsTemplet(loginPrefs.getUser(), loginPrefs.getPassword(), templetId, sortNumber, templetName, templetContent);
    }

    public ApiResponseWithMessage editSmsTempletInfo(Integer templetId,String sortNumber, String templetName, String templetContent) throws  ApiException{
        return api.editSmsTemplet(loginPrefs.getUser(), loginPrefs.getPassword(), templetId, sortNumber, templetName, templetContent);
    }

    /**
     * The DelTempletEvent is posted only after the server call returns. If the call throws
     * ApiException, no event is posted.
     */
    public ApiResponseWithMessage delSmsTempletInfo(String id) throws  ApiException{
        ApiResponseWithMessage responseWithMessage = api.delSmsTemplet(loginPrefs.getUser(), loginPrefs.getPassword(), id);
        postToUi(new DelTempletEvent());
        return  responseWithMessage;
    }

    //sort number, name, phone, time, and the group ids of levels one to three
    public ApiResponseWithMessage putContacts(Integer contactId, String sortNumber, String name, String phone, String time, String groupOneId, String groupTwoId, String groupThreeId) throws  ApiException{
        // All eight values are passed on unchanged with the stored credentials. Adding a contact
        // does not touch the group caches.
        return api.addContacts(loginPrefs.getUser(), loginPrefs.getPassword(), contactId, sortNumber, name, phone, time, groupOneId, groupTwoId, groupThreeId);
    }

    // Adding a group invalidates all cached group lists
    public ApiResponseWithMessage putContactsgroup(String sortNumber, String groupName, String parentId, String level) throws  ApiException{
        // The caches are cleared only after the add call returns. An ApiException leaves them as
        // they were.
        ApiResponseWithMessage responseWithMessage = api.addContactsGroup(loginPrefs.getUser(), loginPrefs.getPassword(), sortNumber, groupName, parentId, level);
        cacheOneMap.clear();
        cacheTwoMap.clear();
        cacheThreeMap.clear();
        return responseWithMessage;
    }

    public ApiResponseWithMessage delContacts(String contactId) throws  ApiException{
        ApiResponseWithMessage responseWithMessage = api.delContacts(loginPrefs.getUser(), loginPrefs.getPassword(), contactId);
        // Posted through postToUi, as in delSmsTempletInfo, since this runs on a worker thread.
        postToUi(new DelTempletEvent());
        return responseWithMessage;
    }

    /**
     * Works like sendSms, but also sends vars and returns only the data of the single-send result.
     */
    public SendSingleSmsResult sendSingleSms(String message, String vars, String phone, String sendTime, String ext) throws ApiException{
        Timber.d("msg is :" + message + " phone is :" + phone + " sendTime is :" + sendTime);
        ApiResponse<SendSingleSmsResult> response = api.sendSingleSms(loginPrefs.getUser(), loginPrefs.getPassword(),message, vars, phone, sendTime, ext);
        return response.data;
    }

}
