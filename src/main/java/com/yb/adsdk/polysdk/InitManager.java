/*
 * Holds SDK-wide state in static fields. Some are user flags and counters stored in the
 * "user_config" SharedPreferences file; others are layout and button values read from manifest
 * meta-data through MetaValueUtils. init(Context) must run first: it stores the context that every
 * preference read and write uses, loads the stored values, checks VIP expiry, and resets the daily
 * counters when the stored date is not today. Each mutator updates its static field and writes it
 * back with apply(), so the in-memory value changes at once while the disk write happens
 * asynchronously. Ad-show events go through refreshMonoStatus, which updates the video show count,
 * the highest eCPM and the accumulated LTV.
 */
package com.yb.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;
import com.yb.pay.listener.StatusListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import ybad.AppUtil;
import ybad.SDKConfigManager;
import ybad.TimeUtil;
import ybad.VIPManager;

@Keep
public class InitManager {

    /**
     * Assigned only by init. Every save method and getVipStartTime call getSharedPreferences on
     * it, so calling any of them before init throws a NullPointerException.
     */
    public static Context mContext;

    //日期
    private static final String KEY_DATE = "date";
    //深度用户
    private static final String KEY_DEEP_USER = "deep_user";
    //付费用户
    private static final String KEY_PAY_USER = "pay_user";
    //注册用户
    private static final String KEY_REGISTER_USER = "register_user";
    //VIP用户
    private static final String KEY_VIP_USER = "vip_user";
    //临时VIP用户
    private static final String KEY_TEMP_VIP_USER = "temp_vip_user";
    //第一滴血
    private static final String KEY_FIRST_BLOOD = "first_blood";
    //今日插屏广告
    private static final String KEY_TODAY_INTER_COUNT = "today_inter_count";
    //新手插屏广告
    private static final String KEY_LIFE_INTER_COUNT = "novice_inter_count";
    /**
     * Preference key for the lifetime launch counter that launcher() increments.
     */
    private static final String KEY_LIFE_LAUNCHER_COUNT = "life_launcher_count";
    //VIP开始时间
    private static final String KEY_VIP_START_TIME = "vip_start_time";
    //安全城市
    private static final String KEY_IS_SAFE_CITY = "is_safe_city";
    //弹窗计数用
    private static String DIALOG_COUNT_KEY = "DIALOG_COUNT_KEY";
    //跳过弹窗计数用
    private static String SKIP_DIALOG_COUNT_KEY = "SKIP_DIALOG_COUNT_KEY";
    //用户配置文件名
    public static final String CONFIG = "user_config";
    //vip天数
    private static int VIP_DURATION = 30;
    //日期
    private static String DATE;
    //第一滴血标志
    private static boolean IS_FIRST_BLOOD;
    //深度用户
    private static boolean IS_DEEP_USER;
    //付费用户
    private static boolean IS_PAY_USER;
    //注册用户
    private static boolean IS_REGISTER_USER;
    //VIP用户
    private static boolean IS_VIP_USER;
    //临时用户
    private static boolean IS_TEMP_VIP_USER;
    //今日插屏广告次数
    private static int TODAY_INTER_COUNT;
    //新手插屏广告次数
    private static int LIFE_INTER_COUNT;
    /**
     * Lifetime launch count, loaded in init and bumped by launcher(); isFirstLauncher compares it
     * against 2.
     */
    private static int LIFE_LAUNCHER_COUNT;
    //VIP开始时间
    private static long VIP_START_TIME;
    //是否买量用户  是的话配置参数
    public static String GB_PLAN_ID;
    /**
     * Assigned by callers and written to disk only when saveGBDeviceID is called.
     */
    public static String GB_DEVICE_ID;
    public static String GB_APP_ID;
    /**
     * Loaded in init; a new value is written to disk only when saveMonitorRegister is called after
     * assigning it.
     */
    public static boolean IS_MONITER_REGISTER;

    /**
     * Wall-clock milliseconds. init stamps it with the current time when the stored value is 0, so
     * it is non-zero after the first init.
     */
    public static long GB_AD_USER_API_LAST_TIME;
    /**
     * Lifetime counter that addGBAdUserPollingCount increments; nothing in this class resets it.
     */
    public static int GB_AD_USER_POLLING_COUNT;
    //是否安全城市
    public static boolean SAFE_CITY;
    public static boolean NEED_RUNAPP;
    public static boolean isInitWaterfall;
    //是否上报留存
    public static boolean IS_SEND_RETENTION;
    public static boolean IS_NEED_GB_ANALYSIS;
    public static boolean IS_NEED_TT_ANALYSIS;
    //激励广告是否显示弹窗
    public static boolean REWAEDAD_NEED_SHOWDIALOG = true;
    public static String um_message_secret;
    public static String um_app_channel;
    public static String um_app_key;

    public static String AQY_CHANNELID = "";
    public static String AQY_OAID = "";
    public static String AQY_APPID = "";
    public static boolean AQY_ENABLE = false;

    public static double DOLLER_TO_RMB = 1f;

    public static String TT_TRACK_APP_KEY;
    //弹窗次数，每天重置
    public static int DIALOG_COUNT;
    public static  int SKIP_DIALOG_COUNT;
    public static String REYUN_KEY;

    /**
     * Defaults to 0 and is replaced in init by the manifest meta-data value when one exists.
     */
    public static float PT233_PERSONAL_AD;

    public static boolean IS_D_PACKAGE = true;

    public static String PROJECT_NAME;
    public static String TOPON_APP_KEY;

    //闪屏广告控制
    public static boolean HAS_FIRST_SPLASH_AD;
    public static boolean HAS_UNLOCK_SPLASH_AD = false;
    public static  String FIRST_SPLASH_AD_KEY;
    public static String FIRST_SPLASH_TOPON_AD_KEY;
    public static String FIRST_SPLASH_APP_ID;
    public static String FIRST_SPLASH_SOURCE_ID;
    public static String FIRST_SPLASH_NET_WORK;

    //横幅/原生相关广告布局
    public static  float BANNER_METRICS;
    public static boolean BANNER_LEFT_METRICS = true;
    /**
     * Native ad size as fractions (0.35 wide, 0.5 high by default); init lets manifest meta-data
     * override them.
     */
    public static float WIDTH_NATIVE = 0.35f;
    public static  float HEIGHT_NATIVE = 0.5f;
    public static float native_no_close = 0f;
    public static  float LEFT_PADDING_NATIVE = 0f;
    public static float TOP_PADDING_NATIVE = 0f;
    public static  float RIGHT_PADDING_NATIVE = 0f;
    public static  float BOTTOM_PADDING_NATIVE = 0f;

    //初始化、状态回调
    public static InitListener initListener;
    public static StatusListener statusListener;

    //首次运行时间
    private static final String WJ_FIRST_RUN = "WJ_FIRST_RUN";
    /**
     * Stays 0 until saveWjFirstRun records the current time; init reloads the stored value.
     */
    public static long wj_first_run;

    /**
     * Defaults to 1 and is overridden in init from manifest meta-data.
     */
    public static float MEISHU_TEST = 1f;

    //设备Android_id
    public static String ANDROIDID ="";
    //设备imei
    public static String IMEI = "";
    //用户协议链接
    public static String USER_AGREEMENT_URL = "";

    public static String NETWORK;
    public static String PLATFORM;

    public static int AGREEMENT_BTN_POS_LEFT = 30;
    public static int AGREEMENT_BTN_POS_TOP = 155;
    public static int AGREEMENT_BTN_PIXEL = 120;
    public static int PRIVACY_BTN_POS_LEFT = 30;
    public static int PRIVACY_BTN_POS_TOP = 30;
    public static int PRIVACY_BTN_PIXEL = 120;
    public static String OAID = "";

    //app包名与版本名
    public static String packageName = "";
    public static String versionName = "";

    //权限
    public static boolean permissions_end=false;
    public static boolean ANTI_ADDICT = true;
    public static boolean KF_ICON_ENABLE=false;
    public static boolean PAY_ICON_ENABLE=false;
    public static boolean PUSH_ENABLE=false;
    public static boolean ANTI_ADDICT_SPECIAL_LOW = false;
    public static int apkDownloadStartTime = 30;

    //横幅尺寸
    public static float T_BANNER_HEIGHT = 1f;
    public static float T_BANNER_WIDTH = 0.5f;
    //横屏闪屏
    public static boolean HORIZIZONTAL_SPLASH;

    //MI参数
    public static String mi_app_key;
    public static String mi_app_id;

    //支付参数
    public static String PAY_APP_ID;
    public static String PAY_APP_KEY;
    public static String PAY_OTHER_CHANNEL;
    public static String PAY_CHANNEL = "";
    public static String PAY_GOODS_PRODUCTId;
    /**
     * These defaults are passed to MetaValueUtils in init as fallbacks, so they apply whenever the
     * manifest omits the key.
     */
    public static float PAY_BTN_SIZE = 120;
    public static float PAY_BTN_POS_LEFT = 30;
    public static float PAY_BTN_POS_TOP = 30;

    public static float KF_BTN_SIZE = 120;
    public static float KF_BTN_POS_LEFT = 60;
    public static float KF_BTN_POS_TOP = 60;

    //支付、客服按钮显示时机参数
    public static int PAYBTN_START_SHOW  = 1;
    public static int KFBTN_START_SHOW = 1;

    public static String  APP_SECRET;
    public static boolean CUSTOM_DEEP_ACTIVE;
    public static boolean CORE_MONO_ACTIVE;
    public static boolean HAS_FILTER_PERMISSION;
    public static boolean HAS_SPLASH_AD;

    private static final String KEY_LIFE_LTV = "life_ltv";
    private static final String KEY_LIFE_MVP_AD_SHOW_COUNT = "life_mvp_ad_show_count";

    //最高eCPM
    private static double LIFE_HIGH_ECPM;
    /**
     * Stored with putFloat and read back with getFloat, so after a restart it keeps only float
     * precision.
     */
    private static double LIFE_LTV;
    /**
     * Lifetime count of interstitial-video and rewarded-video shows, persisted on each increment.
     */
    private static int LIFE_MVP_AD_SHOW_COUNT;

    /**
     * Loads every persisted field, applies manifest overrides, then performs the first-run,
     * VIP-expiry and new-day checks in that order. The order matters because the checks read
     * fields loaded above; for example, the VIP check needs IS_VIP_USER and IS_TEMP_VIP_USER.
     */
    public static void init(Context context) {
        mContext = context;
        //从SharedPreferences去读取字段
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        IS_TEMP_VIP_USER = sharedPreferences.getBoolean(KEY_TEMP_VIP_USER, false);
        IS_VIP_USER = sharedPreferences.getBoolean(KEY_VIP_USER, false);
        IS_PAY_USER = sharedPreferences.getBoolean(KEY_PAY_USER, false);
        IS_REGISTER_USER = sharedPreferences.getBoolean(KEY_REGISTER_USER, false);
        IS_DEEP_USER = sharedPreferences.getBoolean(KEY_DEEP_USER, false);
        // Unlike the other flags, this one defaults to true, so a fresh install counts as first
        // blood until lostFirstBlood clears it.
        IS_FIRST_BLOOD = sharedPreferences.getBoolean(KEY_FIRST_BLOOD, true);
        // On first run no date is stored, so the date comparison at the end of init fails and the
        // daily counters are reset.
        DATE = sharedPreferences.getString(KEY_DATE, "");
        TODAY_INTER_COUNT = sharedPreferences.getInt(KEY_TODAY_INTER_COUNT, 0);
        LIFE_INTER_COUNT = sharedPreferences.getInt(KEY_LIFE_INTER_COUNT, 0);
        LIFE_LAUNCHER_COUNT = sharedPreferences.getInt(KEY_LIFE_LAUNCHER_COUNT, 0);
        VIP_START_TIME = sharedPreferences.getLong(KEY_VIP_START_TIME, 0);
        SAFE_CITY = sharedPreferences.getBoolean(KEY_IS_SAFE_CITY, false);
        DIALOG_COUNT  = sharedPreferences.getInt(DIALOG_COUNT_KEY, 0);
        SKIP_DIALOG_COUNT  = sharedPreferences.getInt(SKIP_DIALOG_COUNT_KEY, 0);

        wj_first_run =   sharedPreferences.getLong( WJ_FIRST_RUN,0);

        GB_PLAN_ID = sharedPreferences.getString("GB_PLAN_ID","");
        GB_DEVICE_ID = sharedPreferences.getString("GB_DEVICE_ID","");
        GB_AD_USER_API_LAST_TIME = sharedPreferences.getLong("GB_AD_USER_API_LAST_TIME",0);
        GB_AD_USER_POLLING_COUNT = sharedPreferences.getInt("GB_AD_USER_POLLING_COUNT",0);
        IS_MONITER_REGISTER = sharedPreferences.getBoolean("IS_MONITER_REGISTER",false);

        LIFE_MVP_AD_SHOW_COUNT = sharedPreferences.getInt(KEY_LIFE_MVP_AD_SHOW_COUNT,0);
        // getFloat is widened to double here, matching saveDouble, which narrows to float when
        // writing.
        LIFE_LTV = sharedPreferences.getFloat(KEY_LIFE_LTV,0);


        //支付、客服按钮位置及大小
        PAY_BTN_POS_LEFT = MetaValueUtils.getMetaValue(mContext, "PAY_BTN_POS_LEFT", PAY_BTN_POS_LEFT);
        PAY_BTN_POS_TOP = MetaValueUtils.getMetaValue(mContext, "PAY_BTN_POS_TOP", PAY_BTN_POS_TOP);
        PAY_BTN_SIZE = MetaValueUtils.getMetaValue(mContext, "PAY_BTN_SIZE", PAY_BTN_SIZE);

        KF_BTN_POS_LEFT = MetaValueUtils.getMetaValue(mContext, "KF_BTN_POS_LEFT", KF_BTN_POS_LEFT);
        KF_BTN_POS_TOP = MetaValueUtils.getMetaValue(mContext, "KF_BTN_POS_TOP", KF_BTN_POS_TOP);
        KF_BTN_SIZE = MetaValueUtils.getMetaValue(mContext, "KF_BTN_SIZE", KF_BTN_SIZE);

        PT233_PERSONAL_AD = MetaValueUtils.getMetaValue(mContext, "PT233_PERSONAL_AD", PT233_PERSONAL_AD);
        MEISHU_TEST = MetaValueUtils.getMetaValue(mContext, "MEISHU_TEST", MEISHU_TEST);
        // Performs a second meta-data lookup just to log it; the value is the same one assigned on
        // the line above.
        LogUtil.d("MEISHU_TEST" + MetaValueUtils.getMetaValue(mContext, "MEISHU_TEST", MEISHU_TEST));

        // Each lookup passes the current field as its fallback, so a field keeps its coded default
        // when the manifest has no matching key.
        WIDTH_NATIVE = MetaValueUtils.getMetaValue(mContext, "WIDTH_NATIVE", WIDTH_NATIVE);
        HEIGHT_NATIVE = MetaValueUtils.getMetaValue(mContext, "HEIGHT_NATIVE", HEIGHT_NATIVE);

        LEFT_PADDING_NATIVE = MetaValueUtils.getMetaValue(mContext, "LEFT_PADDING_NATIVE", LEFT_PADDING_NATIVE);
        TOP_PADDING_NATIVE = MetaValueUtils.getMetaValue(mContext, "TOP_PADDING_NATIVE", TOP_PADDING_NATIVE);
        RIGHT_PADDING_NATIVE = MetaValueUtils.getMetaValue(mContext, "RIGHT_PADDING_NATIVE", RIGHT_PADDING_NATIVE);
        BOTTOM_PADDING_NATIVE = MetaValueUtils.getMetaValue(mContext, "BOTTOM_PADDING_NATIVE", BOTTOM_PADDING_NATIVE);

        IS_SEND_RETENTION = sharedPreferences.getBoolean("IS_SEND_RETENTION",false);

        packageName = mContext.getPackageName();
        // Both values are recomputed on every init rather than persisted.
        versionName = AppUtil.getVersionName(mContext);

        // A stored value of 0 means no timestamp was ever saved, so this stamps the current time
        // on first run.
        if(InitManager.GB_AD_USER_API_LAST_TIME == 0){
            saveGBAdUserAPILastTime();
        }

        //VIP用户过期检测
        if(isVIPUser()){
            // checkVIPUser also handles temporary VIP. Because it is called only here, the
            // temporary-VIP check runs only when IS_VIP_USER is already true.
            checkVIPUser();
        }

        //日期变化时重置每日计数
        if(!DATE.equals(getDate())){
            // resetDate stores today's date first, so later inits in the same day skip this block.
            // The inter-ad count and the dialog count then go to 0. SKIP_DIALOG_COUNT is left
            // unchanged.
            resetDate();
            resetInterCount();
            resetDialogCount(0);
        }
    }

    public static String getDate(){
        // Formats with the device's default time zone and locale, so the day changes at local
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    //标记深度用户
    public static void activeDeepUser(){
        IS_DEEP_USER = true;
        saveBool(KEY_DEEP_USER,true);
    }

    //标记注册用户
    public static void registerUser(){
        IS_REGISTER_USER = true;
        saveBool(KEY_REGISTER_USER,true);
    }

    //买量用户 GB_PLAN_ID非空为买量用户
    public static boolean isAdUser(){
        // True only for a non-null, non-empty plan id loaded from preferences or set by a caller.
        return GB_PLAN_ID != null && !GB_PLAN_ID.isEmpty();
    }

    //是否注册用户
    public static boolean isRegisterUser(){
        return IS_REGISTER_USER;
    }

    //标记付费用户
    public static void activePayUser(){
        IS_PAY_USER = true;
        saveBool(KEY_PAY_USER,true);
    }

    //是否深度用户
    public static boolean isDeepUser(){
        return IS_DEEP_USER;
    }

    //是否付费用户
    public static boolean isPayUser(){
        return IS_PAY_USER;
    }

    public static boolean isVIPUser(){
        return InitManager.IS_VIP_USER;
    }

    //第一滴血
    public static boolean isFirstBlood() {
        return InitManager.IS_FIRST_BLOOD;
    }

    //启动次数加一
    public static void launcher() {
        // Increments in memory first, then persists. The first call after install turns 0 into 1.
        LIFE_LAUNCHER_COUNT++;
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_LIFE_LAUNCHER_COUNT, LIFE_LAUNCHER_COUNT);
        editor.apply();
    }

    public static boolean isFirstLauncher(){
        // True while the count is 0 or 1. After the second call to launcher() the count is 2 and
        // this returns false.
        return LIFE_LAUNCHER_COUNT < 2;
    }

    //标记临时VIP用户
    public static void tempVIPUser(){
        // Does not record a start time. The temporary-VIP expiry in checkVIPUser measures from the
        // VIP_START_TIME that activeVIPUser writes.
        InitManager.IS_TEMP_VIP_USER = true;
        saveBool(KEY_TEMP_VIP_USER,true);
    }

    //标记VIP用户
    public static void activeVIPUser(){
        IS_VIP_USER = true;
        saveBool(KEY_VIP_USER,true);
        // Writes a fresh start time on every activation, which restarts both the 30-day window and
        // the temporary-hours window.
        saveLong(KEY_VIP_START_TIME,System.currentTimeMillis());
    }

    //标记临时过期了
    public static void loseTempVIPUser(){
        IS_TEMP_VIP_USER = false;
        saveBool(KEY_TEMP_VIP_USER,false);
    }

    //清除第一滴血标志
    public static void lostFirstBlood(){
        IS_FIRST_BLOOD = false;
        saveBool(KEY_FIRST_BLOOD,false);
    }

    //取消VIP用户
    public static void lostVIPUser(){
        InitManager.IS_VIP_USER = false;
        saveBool(KEY_VIP_USER,false);
    }

    //增加今日插屏广告次数
    public static void addInterCount() {
        // Daily counter; init resets it to 0 when the stored date differs from today.
        InitManager.TODAY_INTER_COUNT++;
        saveInt(KEY_TODAY_INTER_COUNT,InitManager.TODAY_INTER_COUNT);
    }

    //增加新手插屏广告次数
    public static void addLifeInterCount() {
        InitManager.LIFE_INTER_COUNT++;
        saveInt(KEY_LIFE_INTER_COUNT,InitManager.LIFE_INTER_COUNT);
    }

    //重置今日插屏广告次数
    public static void resetInterCount() {
        TODAY_INTER_COUNT = 0;
        saveInt(KEY_TODAY_INTER_COUNT,InitManager.TODAY_INTER_COUNT);
    }

    //获取今日插屏广告次数
    public static int getTodayInterCount() {
        return TODAY_INTER_COUNT;
    }

    //获取新手插屏广告次数
    public static int getLifeInterCount() {
        return LIFE_INTER_COUNT;
    }

    //获取VIP开始时间
    public static long getVipStartTime(){
        // Re-reads the value from preferences on every call instead of trusting the cached field,
        // then refreshes the cache.
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        VIP_START_TIME = sp.getLong(KEY_VIP_START_TIME,0);
        return VIP_START_TIME;
    }

    public static void resetDate(){
        // Updates the cached date as well as the stored one, so in-memory comparisons use the new
        // day.
        DATE = getDate();
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_DATE, DATE);
        editor.apply();
    }


    //检查VIP用户是否过期
    public static void checkVIPUser(){
        //检查正式用户是否过期
        if (TimeUtil.daysBetween(getVipStartTime(),System.currentTimeMillis()) > VIP_DURATION) {
            // Strictly greater than VIP_DURATION: a day count of 31 triggers expiry, while 30
            // keeps VIP status. Expiry goes through VIPManager rather than lostVIPUser directly.
            VIPManager.loseVIPUser();
        }

        //检查临时用户是否过期
        if (IS_TEMP_VIP_USER) {
            // Measured from the same start time as the 30-day check, so activating VIP again also
            // resets this window.
            long duration = TimeUtil.hoursBetween(getVipStartTime(),System.currentTimeMillis());
            //达到配置的时长则失效
            if (duration >= SDKConfigManager.getInstance().getConfig().tempVIPHours) {
                LogUtil.d("h--失效:" +duration);
                VIPManager.loseVIPUser();
                VIPManager.loseTempVIPUser();
            }
        }
    }

    /**
     * Writes only to preferences and leaves SAFE_CITY unchanged in memory; the new value appears
     * after the next init.
     */
    public static void saveCityStatus(boolean status){
        saveBool(KEY_IS_SAFE_CITY,status);
    }

    private static void saveDouble(String key,double value){
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Narrows to float because SharedPreferences has no double type. For example, an LTV of
        // 0.1 is stored as the nearest float value.
        editor.putFloat(key, (float) value);
        editor.apply();
    }

    private static void saveInt(String key,int value){
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void saveBool(String key,boolean value){
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void saveString(String key,String value){
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveGBPlanId(){
        saveString("GB_PLAN_ID",GB_PLAN_ID);
    }

    public static void saveGBDeviceID(){
        saveString("GB_DEVICE_ID",GB_DEVICE_ID);
    }

    public static void addGBAdUserPollingCount(){
        GB_AD_USER_POLLING_COUNT++;
        saveInt("GB_AD_USER_POLLING_COUNT", GB_AD_USER_POLLING_COUNT);
    }

    //更新买量用户接口最后请求时间
    public static void saveGBAdUserAPILastTime(){
        GB_AD_USER_API_LAST_TIME = System.currentTimeMillis();
        saveLong("GB_AD_USER_API_LAST_TIME", GB_AD_USER_API_LAST_TIME);
    }



    //按字段名读取本类的静态字段并保存
    public static void saveLong(String key){
        try {
            // getField finds only public fields, so the key must name a public static field of
            // this class whose value is a Long. A missing field is caught and printed. A field of
            // another type throws an uncaught ClassCastException, and a null Long fails when
            // unboxed.
            Long value = (Long) InitManager.class.getField(key).get(null);
            SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key,value);
            editor.apply();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void saveLong(String key,long value){
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key,value);
        editor.apply();
    }

    public static void resetDialogCount(int count){
            // Also called by init with 0 on a new day, which makes it the daily reset for
            // DIALOG_COUNT.
            DIALOG_COUNT = count;
            SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(DIALOG_COUNT_KEY, DIALOG_COUNT);
            editor.apply();
    }

    public static void resetSkipDialogCount(int count){
        SKIP_DIALOG_COUNT = count;
        SharedPreferences sp = mContext.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SKIP_DIALOG_COUNT_KEY, SKIP_DIALOG_COUNT);
        editor.apply();
    }

    public static void saveWjFirstRun(){
        // Overwrites any earlier timestamp, so calling this again moves the recorded first-run
        // time.
        wj_first_run = System.currentTimeMillis();
        saveLong(WJ_FIRST_RUN,wj_first_run);}

    public static void saveIsSendRetention() {
        saveBool("IS_SEND_RETENTION",InitManager.IS_SEND_RETENTION);
    }

    public static void saveMonitorRegister(){
        saveBool("IS_MONITER_REGISTER",InitManager.IS_MONITER_REGISTER);
    }

    public static void addMVPADShowCount() {
        LIFE_MVP_AD_SHOW_COUNT++;
        saveInt(KEY_LIFE_MVP_AD_SHOW_COUNT,LIFE_MVP_AD_SHOW_COUNT);
    }

    //更新最高eCPM
    public static void refreshLifeHighEcpm(double ecpm){
        // Kept only in memory, so it starts at 0 after each restart.
        // AnalysisManager.checkDeepActive is notified after every update, even when the maximum
        // does not change.
        LIFE_HIGH_ECPM = Math.max(ecpm,LIFE_HIGH_ECPM);
        AnalysisManager.checkDeepActive();
    }

    //视频广告展示计数，并更新最高eCPM与累计LTV
    public static void refreshMonoStatus(AdUnitProp adUnitProp){
        // Only interstitial-video and rewarded-video shows add to the show count, but every ad
        // type contributes to the eCPM maximum and to LTV.
        if(adUnitProp.adType == EnumUtil.AdType.InterVideo || adUnitProp.adType == EnumUtil.AdType.RewardVideo){
            InitManager.addMVPADShowCount();
        }
        refreshLifeHighEcpm(adUnitProp.adECPM);
                // eCPM is revenue per thousand shows, so one show adds eCPM/1000. For example, an
                // eCPM of 12.5 adds 0.0125 to LTV.
                InitManager.addLifeLTV(adUnitProp.adECPM / 1000.0);

                LogUtil.d("m1:"+InitManager.getLifeMvpAdShowCount());
                LogUtil.d("m2:"+adUnitProp.adECPM);
                LogUtil.d("m3:"+InitManager.getLifeLTV());
    }

    public static double getLifeHighEcpm() {
        return LIFE_HIGH_ECPM;
    }

    public static double getLifeLTV() {
        return LIFE_LTV;
    }

    /**
     * Accumulates in double precision in memory but persists as float, so a reloaded value can
     * differ slightly from the one in memory.
     */
    public static void addLifeLTV(double ltv) {
        LIFE_LTV += ltv;
        saveDouble(KEY_LIFE_LTV,LIFE_LTV);
    }

    public static int getLifeMvpAdShowCount() {
        return LIFE_MVP_AD_SHOW_COUNT;
    }

}
