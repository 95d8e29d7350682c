/*
 * Checks InitManager's saved state under Robolectric. Each test marks users, bumps counters or
 * edits the CONFIG shared preferences directly, then calls init again and asserts what init read
 * back, reset or expired. setUp zeroes the in-memory highest eCPM by reflection and calls init on
 * the application, so every test starts from that state. Together the tests pin these rules: daily
 * counts reset only when the stored date differs, VIP lasts thirty whole days and a temp VIP the
 * configured hours, and each shown ad adds eCPM/1000 to the lifetime LTV.
 */
package com.yb.adsdk.polysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {
    /**
     * The same hour and day lengths TimeUtil divides by, so the offsets below land on known sides
     * of the whole-unit cutoffs.
     */
    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same preferences file InitManager writes, so tests can plant or read raw keys such
        // as date and vip_start_time.
        prefs = app.getSharedPreferences(InitManager.CONFIG, Context.MODE_PRIVATE);
        // The highest eCPM lives only in memory, so it outlasts each test's fresh storage.
        Field highEcpm = InitManager.class.getDeclaredField("LIFE_HIGH_ECPM");
        highEcpm.setAccessible(true);
        // A null target is allowed because the field is static.
        highEcpm.setDouble(null, 0);
        InitManager.init(app);
    }

    @Test
    public void initAppliesMetaDataOfEitherTypeStampsApiTimeOnceAndReadsVersion() {
        // Robolectric lets the package info be changed in place, so the next init sees the new
        // versionName and meta-data.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.4.1";
        Bundle metaData = new Bundle();
        // One key is stored as an int and one as a float, covering both Number types
        // MetaValueUtils turns into a float.
        metaData.putInt("KF_BTN_SIZE", 30);
        metaData.putFloat("WIDTH_NATIVE", 0.5f);
        info.applicationInfo.metaData = metaData;
        // Read after setUp's init, which has already stamped the API time.
        long stamped = InitManager.GB_AD_USER_API_LAST_TIME;

        InitManager.init(app);

        assertEquals(30f, InitManager.KF_BTN_SIZE, 0);
        assertEquals(0.5f, InitManager.WIDTH_NATIVE, 0);
        // The new meta-data has no KF_BTN_POS_LEFT, so 60 is the value init applies when the key
        // is absent.
        assertEquals(60f, InitManager.KF_BTN_POS_LEFT, 0);
        assertEquals("2.4.1", InitManager.versionName);
        assertTrue(stamped > 0);
        // A second init keeps the first stamp instead of taking the current time.
        assertEquals(stamped, InitManager.GB_AD_USER_API_LAST_TIME);
    }

    @Test
    public void dailyCountsResetOnANewDayOnly() {
        InitManager.addInterCount();
        // resetDialogCount sets the count to its argument, here 3.
        InitManager.resetDialogCount(3);

        // Same day, so init keeps both counts.
        InitManager.init(app);
        assertEquals(1, InitManager.getTodayInterCount());
        assertEquals(3, InitManager.DIALOG_COUNT);

        // A past date forces the new-day path. commit writes at once, so the next init reads it.
        prefs.edit().putString("date", "2000-01-01").commit();
        InitManager.init(app);
        assertEquals(0, InitManager.getTodayInterCount());
        assertEquals(0, InitManager.DIALOG_COUNT);
        // init saves today's date after resetting, so a later init on the same day keeps the
        // counts.
        assertEquals(InitManager.getDate(), prefs.getString("date", ""));
    }

    @Test
    public void userMarksSurviveInit() {
        // Fresh storage starts with first blood set.
        assertTrue(InitManager.isFirstBlood());
        InitManager.activeDeepUser();
        InitManager.activePayUser();
        InitManager.registerUser();
        InitManager.activeVIPUser();
        InitManager.tempVIPUser();
        InitManager.lostFirstBlood();
        // The first launcher call leaves the first-launch mark set.
        InitManager.launcher();
        assertTrue(InitManager.isFirstLauncher());
        // The second call clears the first-launch mark, and init below keeps it cleared.
        InitManager.launcher();

        InitManager.init(app);

        assertTrue(InitManager.isDeepUser());
        assertTrue(InitManager.isPayUser());
        assertTrue(InitManager.isRegisterUser());
        assertTrue(InitManager.isVIPUser());
        // Temp VIP has no getter here, so the raw preference is read.
        assertTrue(prefs.getBoolean("temp_vip_user", false));
        assertFalse(InitManager.isFirstBlood());
        assertFalse(InitManager.isFirstLauncher());
    }

    @Test
    public void vipLastsThirtyWholeDays() {
        InitManager.activeVIPUser();
        // Thirty days and an hour after the start still counts as VIP.
        prefs.edit().putLong("vip_start_time", System.currentTimeMillis() - 30 * DAY - HOUR).commit();
        InitManager.init(app);
        assertTrue(InitManager.isVIPUser());

        // A full 31 days ends the VIP.
        prefs.edit().putLong("vip_start_time", System.currentTimeMillis() - 31 * DAY).commit();
        InitManager.init(app);
        assertFalse(InitManager.isVIPUser());
    }

    @Test
    public void tempVipEndsWithTheVipAfterTheConfiguredHours() {
        InitManager.activeVIPUser();
        InitManager.tempVIPUser();
        // 23 hours is under Config's default tempVIPHours of 24, so both marks hold.
        prefs.edit().putLong("vip_start_time", System.currentTimeMillis() - 23 * HOUR).commit();
        InitManager.init(app);
        assertTrue(InitManager.isVIPUser());
        assertTrue(prefs.getBoolean("temp_vip_user", false));

        // At 24 hours the temp VIP ends, and with it the VIP itself.
        prefs.edit().putLong("vip_start_time", System.currentTimeMillis() - 24 * HOUR).commit();
        InitManager.init(app);
        assertFalse(InitManager.isVIPUser());
        // Reading with default true means this passes only if the key was written false, not
        // merely removed.
        assertFalse(prefs.getBoolean("temp_vip_user", true));
    }

    @Test
    public void countersAreSavedAndReadBack() {
        InitManager.addInterCount();
        // The lifetime inter count is kept apart from the daily one, so it reads 2 while today's
        // reads 1.
        InitManager.addLifeInterCount();
        InitManager.addLifeInterCount();
        InitManager.resetDialogCount(4);
        InitManager.resetSkipDialogCount(2);
        InitManager.addMVPADShowCount();
        InitManager.addLifeLTV(0.25);

        InitManager.init(app);

        assertEquals(1, InitManager.getTodayInterCount());
        assertEquals(2, InitManager.getLifeInterCount());
        assertEquals(4, InitManager.DIALOG_COUNT);
        assertEquals(2, InitManager.SKIP_DIALOG_COUNT);
        assertEquals(1, InitManager.getLifeMvpAdShowCount());
        // A tolerance is used because LTV is a double.
        assertEquals(0.25, InitManager.getLifeLTV(), 1e-6);
    }

    @Test
    public void boughtUserRecordsAreSavedAndReadBack() {
        // No plan id has been saved yet, so this is not an ad user.
        assertFalse(InitManager.isAdUser());
        InitManager.GB_PLAN_ID = "plan-7";
        InitManager.saveGBPlanId();
        InitManager.GB_DEVICE_ID = "device-7";
        InitManager.saveGBDeviceID();
        InitManager.addGBAdUserPollingCount();
        InitManager.addGBAdUserPollingCount();
        InitManager.IS_MONITER_REGISTER = true;
        InitManager.saveMonitorRegister();
        InitManager.IS_SEND_RETENTION = true;
        InitManager.saveIsSendRetention();
        InitManager.saveCityStatus(true);
        InitManager.saveWjFirstRun();
        long firstRun = InitManager.wj_first_run;
        InitManager.GB_AD_USER_API_LAST_TIME = 1234L;
        // The field is set first, then saved with its own name as the key, and init restores 1234
        // from it.
        InitManager.saveLong("GB_AD_USER_API_LAST_TIME");

        // Clearing the in-memory fields means the asserts below can pass only if init reloads them
        // from storage.
        InitManager.GB_PLAN_ID = "";
        InitManager.GB_AD_USER_POLLING_COUNT = 0;
        InitManager.init(app);

        // isAdUser is true again after init, though GB_PLAN_ID was cleared in memory.
        assertTrue(InitManager.isAdUser());
        assertEquals("device-7", InitManager.GB_DEVICE_ID);
        assertEquals(2, InitManager.GB_AD_USER_POLLING_COUNT);
        assertTrue(InitManager.IS_MONITER_REGISTER);
        assertTrue(InitManager.IS_SEND_RETENTION);
        assertTrue(InitManager.SAFE_CITY);
        // wj_first_run keeps the time of its first save across init.
        assertEquals(firstRun, InitManager.wj_first_run);
        assertEquals(1234L, InitManager.GB_AD_USER_API_LAST_TIME);
    }

    @Test
    public void monoStatusCountsVideoShowsKeepsHighestEcpmAndAddsLtv() {
        // Three shows at 50, 20 and 30: only the two video types are counted, so the MVP count is
        // 2 and the highest eCPM 50, while LTV takes all three, 0.05 + 0.02 + 0.03 = 0.1, native
        // included.
        InitManager.refreshMonoStatus(prop(EnumUtil.AdType.InterVideo, 50));
        InitManager.refreshMonoStatus(prop(EnumUtil.AdType.Native, 20));
        InitManager.refreshMonoStatus(prop(EnumUtil.AdType.RewardVideo, 30));

        assertEquals(2, InitManager.getLifeMvpAdShowCount());
        assertEquals(50, InitManager.getLifeHighEcpm(), 0);
        assertEquals(0.1, InitManager.getLifeLTV(), 1e-6);
        // 50 is under the 100 deep-user threshold.
        assertFalse(InitManager.isDeepUser());
    }

    @Test
    public void anEcpmOfAHundredMakesADeepUser() {
        // 99.9 falls just under AnalysisManager.DEEP_USER_ECPM.
        InitManager.refreshMonoStatus(prop(EnumUtil.AdType.InterVideo, 99.9));
        assertFalse(InitManager.isDeepUser());

        // Exactly 100 meets the >= check and marks a deep user.
        InitManager.refreshMonoStatus(prop(EnumUtil.AdType.InterVideo, 100));
        assertTrue(InitManager.isDeepUser());
    }

    @Test
    public void logsOnlyWhenTheAppIsDebuggable() {
        // InitManager.mContext is this application, so clearing its flag silences LogUtil at once.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("quiet");
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).isEmpty());

        // Setting the flag back turns logging on with no new init.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("heard");
        assertEquals("heard", ShadowLog.getLogsForTag(LogUtil.TAG).get(0).msg);
    }

    /**
     * These tests set only type and eCPM, the fields the show counts are expected to use.
     */
    private static AdUnitProp prop(EnumUtil.AdType type, double ecpm) {
        AdUnitProp prop = new AdUnitProp();
        prop.adType = type;
        prop.adECPM = ecpm;
        return prop;
    }
}
