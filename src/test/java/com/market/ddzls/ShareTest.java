/*
 * Runs GameShare from start to end. The game activity starts a share activity, which the test
 * builds from that intent. It then checks the intent handed on to the phone's app and what was
 * reported to the game. Type 3 opens the SMS share and type 5 the Bluetooth share, while 0, 1, 2
 * and 4 start nothing.
 */
package com.market.ddzls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelranor.common.AndroidApi;
import com.pelranor.share.bluetooth.BluetoothActivity;
import com.pelranor.share.sms.SmsActivity;
import com.pelranor.stubs.ShadowAndroidApi;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

	/** GameShare of that type, and the share activity that it starts, started. */
	private Activity share(String type, Class<? extends Activity> shareActivity) {
		// Only the text argument is filled in; for type 3 it becomes the SMS body.
		AndroidApi.GameShare(type, "", "快来玩斗地主", "", "", "", "");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(shareActivity.getName(), started.getComponent().getClassName());
		// The started intent only names the class, so the test builds the activity from it to run
		// its onCreate.
		return Robolectric.buildActivity(shareActivity, started).setup().get();
	}

	@Test
	public void smsShareOpensTheComposerAndTellsTheGame() {
		Activity sms = share("3", SmsActivity.class);
		IntentForResult composer = shadowOf(sms).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SENDTO, composer.intent.getAction());
		assertEquals(Uri.parse("smsto:"), composer.intent.getData());
		assertEquals("快来玩斗地主", composer.intent.getStringExtra("sms_body"));
		// Returning a result runs onActivityResult, which reports (3, 1) and finishes.
		shadowOf(sms).receiveResult(composer.intent, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("nativeSendShareLogByPlatformType(3, 1)"), ShadowAndroidApi.told);
		assertTrue(sms.isFinishing());
	}

	@Test
	public void bluetoothShareSendsTheGamePackage() {
		Activity bluetooth = share("5", BluetoothActivity.class);
		Intent send = shadowOf(bluetooth).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.android.bluetooth", send.getPackage());
		assertEquals(Uri.fromFile(new File(activity.getApplicationInfo().sourceDir)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareThatNoAppTakesEndsInATip() {
		// checkActivities makes a start with no matching app throw ActivityNotFoundException,
		// which takes the tip-and-0 path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity bluetooth = share("5", BluetoothActivity.class);
		// The tip goes through the handler, so idle() runs before the toast is checked.
		idle();
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("nativeSendShareLogByPlatformType(5, 0)"), ShadowAndroidApi.told);
		assertTrue(bluetooth.isFinishing());
	}

	@Test
	public void otherShareTypesStartNothing() {
		for (String type : new String[] {"0", "1", "2", "4"}) {
			AndroidApi.GameShare(type, "", "快来玩斗地主", "", "", "", "");
		}
		// getNextStartedActivity gives null when none of the four types started anything.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
