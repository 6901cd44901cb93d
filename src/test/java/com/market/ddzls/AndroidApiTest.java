/*
 * Tests AndroidApi's device, network, SMS, app-launch, shortcut, install, browser and contact
 * calls against the ddzls activity that AppTest starts. Each test sets phone state through
 * Robolectric shadows and calls AndroidApi as the game would. It then checks the returned string,
 * or what was started, broadcast or sent. Calls that go through AndroidApi's handler need idle()
 * before their dialogs or finishing can be seen.
 */
package com.market.ddzls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.pelranor.common.AndroidApi;
import com.pelranor.stubs.ShadowAndroidApi;
import com.pelranor.stubs.ShadowSmsRadio;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowTelephonyManager;

public class AndroidApiTest extends AppTest {

	/**
	 * Shadow of the activity's TelephonyManager, used to set the device id, subscriber id, SIM
	 * state and line number.
	 */
	private ShadowTelephonyManager phone() {
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * The last text sent through SmsManager.getDefault(), as ShadowSmsRadio records it.
	 */
	private static TextSmsParams lastText() {
		return ((ShadowSmsRadio) Shadow.extract(SmsManager.getDefault()))
				.getLastSentTextMessageParams();
	}

	@Test
	public void gameExitFinishesTheActivity() {
		// GameExit works through the handler, so the checks follow idle(). It both finishes the
		// activity and kills this process.
		AndroidApi.GameExit("");
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void packageNameAndVersions() {
		// The name and version come from the test build. An uninstalled package gives an empty
		// version rather than an error.
		assertEquals("com.market.ddzls", AndroidApi.GetSelfPackageName());
		assertEquals("1.0.0", AndroidApi.GetSelfVersion());
		assertEquals("", AndroidApi.GetAppVersionRt("com.pelranor.missing"));
	}

	@Test
	public void sdResPathWithAndWithoutStorage() {
		// With storage mounted, the path is a folder under external storage; when unmounted, it
		// falls back to the app's data folder.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pelranor/", AndroidApi.GetSDResPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("/data/data/com.market.ddzls/", AndroidApi.GetSDResPath());
	}

	@Test
	public void deviceFactsAreCut() {
		// A 17-character device id is cut to 15 characters, and a null id gives "". A null IMSI
		// gives the text "null".
		phone().setDeviceId("12345678901234567");
		assertEquals("123456789012345", AndroidApi.GetMacAddr());
		phone().setDeviceId(null);
		assertEquals("", AndroidApi.GetMacAddr());
		assertEquals("null", AndroidApi.GetIMSI());
		phone().setSubscriberId("460001234567890");
		assertEquals("460001234567890", AndroidApi.GetIMSI());
		// A 36-character release keeps its first 31 characters, and a 22-character model keeps its
		// first 15, trailing space included.
		ShadowBuild.setVersionRelease("15.0.1234567890123456789012345678901");
		assertEquals("15.0.12345678901234567890123456", AndroidApi.GetOsVersion());
		ShadowBuild.setModel("Pelranor Phone Model X");
		assertEquals("Pelranor Phone ", AndroidApi.GetDeviceUserName());
	}

	@Test
	public void netStatusName() {
		// Wi-Fi gives "WIFI", mobile gives "3G/GPRS", and no active network gives "NO NETWORK".
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("WIFI", AndroidApi.GetNetStatusName());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("3G/GPRS", AndroidApi.GetNetStatusName());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("NO NETWORK", AndroidApi.GetNetStatusName());
	}

	@Test
	public void showOSMsgShowsTheDialog() {
		// After idle() the latest AlertDialog carries the title, the message and the first button
		// text as its positive button.
		AndroidApi.ShowOSMsg("提示", "网络断开", "确定", "取消");
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(alert).getTitle());
		assertEquals("网络断开", shadowOf(alert).getMessage());
		assertEquals("确定", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void canSendSmsOnlyWhenTheSimIsReady() {
		// Only SIM_STATE_READY gives "1"; absent, PIN-locked and unknown states all give "0".
		phone().setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals("1", AndroidApi.CanSendSMS());
		for (int state : new int[] {TelephonyManager.SIM_STATE_ABSENT, TelephonyManager.SIM_STATE_PIN_REQUIRED,
				TelephonyManager.SIM_STATE_UNKNOWN}) {
			phone().setSimState(state);
			assertEquals("0", AndroidApi.CanSendSMS());
		}
	}

	@Test
	public void sendSmsSendsTheTextToTheNumber() {
		// The text comes first and the number second; the radio records them as text and
		// destination.
		AndroidApi.SendSMS("快来玩斗地主", "13800138000");
		assertEquals("13800138000", lastText().getDestinationAddress());
		assertEquals("快来玩斗地主", lastText().getText());
	}

	@Test
	public void phoneNumIsCheckedAndCleaned() {
		// The +86 prefix, spaces and dashes are stripped down to 11 digits. Ten digits, a first
		// digit other than 1, a letter, or null each give the text "null".
		phone().setLine1Number("+86 138-0013-8000");
		assertEquals("13800138000", AndroidApi.GetPhoneNum());
		for (String bad : new String[] {"1380013800", "23800138000", "1380013800a", null}) {
			phone().setLine1Number(bad);
			assertEquals("null", AndroidApi.GetPhoneNum());
		}
	}

	@Test
	public void netWorkOperatorFromImsi() {
		// Each case pairs an IMSI prefix with the expected operator code, and the prefix is also
		// the assert message. Prefixes 46000, 46002 and 46007 share code 1; an unknown prefix or
		// null gives "0".
		String[][] cases = {{"460001", "1"}, {"460021", "1"}, {"460071", "1"}, {"460011", "2"}, {"460031", "3"},
				{"310260", "0"}, {null, "0"}};
		for (String[] c : cases) {
			phone().setSubscriberId(c[0]);
			assertEquals(c[0], c[1], AndroidApi.GetNetWorkOperator());
		}
	}

	@Test
	public void checkNickNameCorrect() {
		// Chinese, Latin letters and digits may mix. An empty name, a space or punctuation fails,
		// and results come back as "1" or "0".
		for (String good : new String[] {"张三", "wang5", "李Lee2"}) {
			assertEquals(good, "1", AndroidApi.CheckNickNameCorrect(good));
		}
		for (String bad : new String[] {"", "wang 5", "张^三", "ab#c", "hi!"}) {
			assertEquals(bad, "0", AndroidApi.CheckNickNameCorrect(bad));
		}
	}

	@Test
	public void screenFacts() {
		// "1" asks for portrait and "0" for landscape.
		AndroidApi.SetScreenOrientation("1");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		AndroidApi.SetScreenOrientation("0");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// On a 640x360 dp screen, width and height come back in dp and the wider shape reports
		// "0"; swapping the sides reports "1". With no keyboard shown, the height is "0".
		RuntimeEnvironment.setQualifiers("w640dp-h360dp");
		assertEquals("640", AndroidApi.GetScreenWidth());
		assertEquals("360", AndroidApi.GetScreenHeight());
		assertEquals("0", AndroidApi.GetScreenOrientation());
		RuntimeEnvironment.setQualifiers("w360dp-h640dp");
		assertEquals("1", AndroidApi.GetScreenOrientation());
		assertEquals("0", AndroidApi.GetKeybordHeight());
	}

	@Test
	public void shortCutIsAddedOncePerVersionAndDeleted() {
		// Two adds produce only one install broadcast, so the second add sends nothing. The
		// uninstall is the second of two broadcasts, and the install carries the shortcut name.
		AndroidApi.AddShortCut();
		AndroidApi.AddShortCut();
		AndroidApi.DelShortCut();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(2, sent.size());
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
		assertEquals("斗地主", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", sent.get(1).getAction());
	}

	@Test
	public void canOpenAppOnlyWhenInstalled() {
		// A package known to the package manager gives "1"; an unknown name gives "0".
		PackageInfo info = new PackageInfo();
		info.packageName = "com.pelranor.lobby";
		shadowOf(activity.getPackageManager()).installPackage(info);
		assertEquals("1", AndroidApi.CanOpenApp("com.pelranor.lobby"));
		assertEquals("0", AndroidApi.CanOpenApp("com.pelranor.missing"));
	}

	/**
	 * Makes the package manager know this package and activity, with a text/plain ACTION_SEND
	 * filter.
	 */
	private void installActivity(String pkg, String name) throws Exception {
		ComponentName cn = new ComponentName(pkg, name);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cn);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cn,
				new IntentFilter(Intent.ACTION_SEND, "text/plain"));
	}

	@Test
	public void openAppStartsTheGameWithTheLoginOrFallsBackToTheLobby() throws Exception {
		// When the named activity exists, it starts with userName, password and dateUser as
		// extras.
		installActivity("com.pelranor.game", "com.pelranor.game.game");
		assertEquals("1", AndroidApi.OpenApp("com.pelranor.game", "com.pelranor.game.game", "wang", "pw", "0a000000ff"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.pelranor.game.game", started.getComponent().getClassName());
		assertEquals("wang", started.getStringExtra("userName"));
		assertEquals("pw", started.getStringExtra("password"));
		assertEquals("0a000000ff", started.getStringExtra("dateUser"));

		// When the package has a different activity than the one named, that activity starts
		// without login extras.
		installActivity("com.pelranor.other", "com.pelranor.lobby.lobby");
		assertEquals("1", AndroidApi.OpenApp("com.pelranor.other", "com.pelranor.other.other", "", "", ""));
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName("com.pelranor.other", "com.pelranor.lobby.lobby"), started.getComponent());
		assertFalse(started.hasExtra("userName"));

		// An unknown package starts nothing and returns "0".
		assertEquals("0", AndroidApi.OpenApp("com.pelranor.missing", "com.pelranor.missing.missing", "", "", ""));
	}

	@Test
	public void openAppWithANewGameKillsTheEarlierGame() throws Exception {
		// A running process of the package being opened is killed by its pid, 4242 here.
		RunningAppProcessInfo game = new RunningAppProcessInfo("com.pelranor.game", 4242, null);
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(game));
		installActivity("com.pelranor.game", "com.pelranor.game.game");
		AndroidApi.OpenApp("com.pelranor.game", "com.pelranor.game.game", "", "", "0b000000");
		assertTrue(ShadowProcess.wasKilled(4242));
	}

	@Test
	public void yiDongVacSendsTheBillingTextAndTellsTheResult() {
		// The billing text joins the three codes and the user around fixed digits and is sent to a
		// fixed number.
		AndroidApi.YiDongVac("cp01", "sv02", "cc03", "wang");
		assertEquals("106588992", lastText().getDestinationAddress());
		assertEquals("12cp01sv02cc031121000000000000000000wang", lastText().getText());
		// An ordered broadcast with a preset result code acts as the radio's sent report.
		// RESULT_OK gives code 0 with the order message, and RESULT_ERROR_RADIO_OFF gives code 1
		// with the send-failure message.
		activity.sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null, Activity.RESULT_OK, null, null);
		idle();
		AndroidApi.YiDongVac("cp01", "sv02", "cc03", "wang");
		activity.sendOrderedBroadcast(new Intent("SENT_SMS_ACTION"), null, null, null,
				SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
		idle();
		assertEquals(Arrays.asList("nativeCallbackYiDongVacResult(0, 订单已提交，充值成功后会通过短信提示，请注意查收)",
				"nativeCallbackYiDongVacResult(1, 短信发送失败)"), ShadowAndroidApi.told);
	}

	@Test
	public void devicePowerOfTheBatteryBroadcast() {
		// Power is level * 100 / scale from the sticky battery broadcast, so 30 of 200 gives "15".
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 200));
		assertEquals("15", AndroidApi.GetDevicePower());
	}

	@Test
	public void installAppOfAFileOrShowsTheError() throws Exception {
		// The APK must end up without others-write permission, and it is opened with ACTION_VIEW
		// and the package-archive type.
		File apk = File.createTempFile("game", ".apk");
		AndroidApi.InstallApp(apk.getPath());
		assertFalse(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(apk), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
		apk.delete();

		// Once the file is gone, the same call shows an error dialog through the handler instead
		// of starting anything.
		AndroidApi.InstallApp(apk.getPath());
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("错误", shadowOf(alert).getTitle());
		assertEquals("安装文件不存在", shadowOf(alert).getMessage());
	}

	@Test
	public void openBrowserStartsTheBrowserOnTheUrl() {
		// The URL opens in the com.android.browser package.
		AndroidApi.OpenBrowser("http://localhost/news");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/news"), started.getData());
		assertEquals("com.android.browser", started.getComponent().getPackageName());
	}

	@Test
	public void contactInfoInNameOrder() {
		// With no contacts, the result is "null".
		assertEquals("null", AndroidApi.GetContactInfo());
		// Each entry is name^number#, sorted in Chinese collation order. Names longer than 7
		// characters are cut to 7 plus "..", and '^' and '#' in names become '-'. Numbers are
		// cleaned to 11 digits, and a contact whose number fails the check, like "12345", is left
		// out.
		PhoneProviders.contacts.add(new String[] {"1", "张三"});
		PhoneProviders.contacts.add(new String[] {"2", "王^五#"});
		PhoneProviders.contacts.add(new String[] {"3", "Abcdefghij"});
		PhoneProviders.contacts.add(new String[] {"4", "李四"});
		PhoneProviders.phones.add(new String[] {"1", "138 0013 8000"});
		PhoneProviders.phones.add(new String[] {"2", "+86 139-0013-9000"});
		PhoneProviders.phones.add(new String[] {"3", "13700137000"});
		PhoneProviders.phones.add(new String[] {"4", "12345"});
		assertEquals("Abcdefg..^13700137000#王-五-^13900139000#张三^13800138000#", AndroidApi.GetContactInfo());
	}

	@Test
	public void setInputStringReachesTheGameView() {
		// The string reaches the activity's GL surface view.
		AndroidApi.SetInputString("昵称");
		assertEquals("昵称", activity.GetGLSurfaceView().GetInputString());
	}
}
