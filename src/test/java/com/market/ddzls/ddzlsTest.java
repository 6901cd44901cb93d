/*
 * Tests ddzls itself. Starting it sets up AndroidApi and keeps the screen on, and login extras are
 * handed to the game. Camera and gallery results leave the image at tmp.jpg and report 1, or 0
 * when cancelled. Keyboard changes are reported only when the height changes.
 */
package com.market.ddzls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.pelranor.common.AndroidApi;
import com.pelranor.stubs.ShadowAndroidApi;
import com.pelranor.stubs.ShadowKeyboard;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ddzlsTest extends AppTest {

	@Test
	public void startInitsAndroidApiAndKeepsScreenOn() {
		assertNotNull(AndroidApi.handlerMsg);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void startWithLoginHandsItToTheGame() {
		// The action does not matter; only the three extras are read. The login goes to the game
		// before the user data.
		Intent intent = new Intent(Intent.ACTION_SEND).putExtra("userName", "wang").putExtra("password", "pw")
				.putExtra("dateUser", "0a000000ff");
		Robolectric.buildActivity(ddzls.class, intent).setup();
		assertEquals(Arrays.asList("nativeSendSetUserNameAndPwdReq(wang, pw)", "nativeSendUserData(0a000000ff)"),
				ShadowAndroidApi.told);
	}

	@Test
	public void cameraAndGalleryResultsLeaveTheImageAtTmpJpg() throws Exception {
		File tmp = new File(AndroidApi.GetSDResPath() + "tmp.jpg");
		AndroidApi.GetImageFromCamera("");
		idle();
		IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 2 marks the camera. The test writes tmp.jpg itself, because ddzls copies
		// nothing for a camera result.
		assertEquals(2, camera.requestCode);
		tmp.getParentFile().mkdirs();
		Files.write(tmp.toPath(), new byte[] {1});
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

		// Three bytes registered as the picked image's content, to be compared after the copy.
		byte[] picked = {(byte) 0xFF, (byte) 0xD8, 42};
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picked));
		// Deleting both the file and its folder checks that the gallery path recreates the folder.
		tmp.delete();
		tmp.getParentFile().delete();
		AndroidApi.GetImageFromLocal("");
		idle();
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 1 marks the gallery. The result carries the picked image's URI, whose
		// content is copied byte for byte to tmp.jpg.
		assertEquals(1, gallery.requestCode);
		shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));

		assertArrayEquals(picked, Files.readAllBytes(tmp.toPath()));
		assertEquals(Arrays.asList("nativeCallBackImageTake(1)", "nativeCallBackImageTake(1)"), ShadowAndroidApi.told);
	}

	@Test
	public void cancelledPickTellsTheGameZero() {
		// A cancelled pick still reports to the game, with 0.
		AndroidApi.GetImageFromLocal("");
		idle();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("nativeCallBackImageTake(0)"), ShadowAndroidApi.told);
	}

	@Test
	public void keyboardChangesAreToldToTheGame() {
		View decor = activity.getWindow().getDecorView();
		// The same height twice is reported once, and dropping to 0 is reported as hidden with (0,
		// 0).
		ShadowKeyboard.height = 300;
		decor.getViewTreeObserver().dispatchOnGlobalLayout();
		decor.getViewTreeObserver().dispatchOnGlobalLayout();
		ShadowKeyboard.height = 0;
		
		decor.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(Arrays.asList("nativeCallBackKeyboardChanged(1, 300)", "nativeCallBackKeyboardChanged(0, 0)"),
				ShadowAndroidApi.told);
	}
}
