/*
 * Base for the tests. Before each test it clears the recorded native calls and the contact lists,
 * and registers PhoneProviders for the contacts and media authorities. It then mounts external
 * storage and starts ddzls through its full setup.
 */
package com.market.ddzls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.pelranor.stubs.ShadowAndroidApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app as the phone does, so each test calls AndroidApi as the game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ddzls activity;

	@Before
	public void startApp() {
		// These lists are static and would otherwise carry over from the previous test.
		ShadowAndroidApi.told.clear();
		PhoneProviders.contacts.clear();
		PhoneProviders.phones.clear();
		Robolectric.setupContentProvider(PhoneProviders.class, "com.android.contacts");
		Robolectric.setupContentProvider(PhoneProviders.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// setup() runs create through resume, so onCreate has already initialised AndroidApi when
		// a test body starts.
		activity = Robolectric.buildActivity(ddzls.class).setup().get();
	}

	/** Runs what was posted to the main thread, as AndroidApi's handler does. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
