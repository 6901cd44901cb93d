/*
 * Tests the MyWebView dialog that AndroidApi.OpenWebView shows: its title, loading bar, alerts,
 * downloads, link handling, back key, forward button and script interface. Opening and closing go
 * through AndroidApi's handler, so steps are followed by idle(). Closing reports
 * nativeWebViewClose to the game. After each test, WEB_VIEW_QUIT_MSG closes any view left open.
 */
package com.market.ddzls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.pelranor.common.AndroidApi;
import com.pelranor.common.MyWebView;
import com.pelranor.stubs.ShadowAndroidApi;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebViewTest extends AppTest {

	/**
	 * A needRotate of "1" turns the screen to portrait while the page shows.
	 */
	private MyWebView open(String title, String needRotate) {
		AndroidApi.OpenWebView("http://localhost/help", title, needRotate);
		idle();
		// The web view is the latest dialog, because opening shows nothing else.
		return (MyWebView) ShadowDialog.getLatestDialog();
	}

	private static ShadowWebView page(MyWebView view) {
		return shadowOf((WebView) view.findViewById(R.id.webView));
	}

	private static void touch(View v, int action) {
		// A touch at (0, 0); only the action matters to the button.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private void assertClosed(MyWebView view) {
		idle();
		assertFalse(view.isShowing());
		assertEquals(Arrays.asList("nativeWebViewClose()"), ShadowAndroidApi.told);
	}

	@After
	public void closeWebView() {
		// Sent straight to the handler so that a view left open does not carry into the next test.
		AndroidApi.handlerMsg.sendEmptyMessage(AndroidApi.WEB_VIEW_QUIT_MSG);
		idle();
	}

	@Test
	public void openShowsTheTitleAndLoadsTheUrlUpright() {
		MyWebView view = open("帮助", "1");
		assertTrue(view.isShowing());
		assertEquals("帮助", ((TextView) view.findViewById(R.id.title)).getText().toString());
		assertEquals("http://localhost/help", page(view).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void loadingBarAlertsAndDownloads() {
		MyWebView view = open("帮助", "0");
		WebView web = view.findViewById(R.id.webView);
		// Starting a page shows the progress bar and finishing hides it; both updates go through
		// the handler, which is why idle() follows each.
		page(view).getWebViewClient().onPageStarted(web, "http://localhost/help", null);
		idle();
		assertEquals(View.VISIBLE, view.proBar.getVisibility());
		page(view).getWebViewClient().onPageFinished(web, "http://localhost/help");
		idle();
		assertEquals(View.GONE, view.proBar.getVisibility());

		boolean[] confirmed = {false};
		// The script alert is confirmed at once and onJsAlert returns true. The same message is
		// also shown as a native dialog.
		assertTrue(page(view).getWebChromeClient().onJsAlert(web, "http://localhost/help", "已领取", new JsResult(r -> confirmed[0] = true)));
		assertTrue(confirmed[0]);
		idle();
		assertEquals("已领取", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A download opens the file's URL outside the page with ACTION_VIEW.
		page(view).getDownloadListener().onDownloadStart("http://localhost/game.apk", "", "", "", 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/game.apk"), started.getData());
	}

	@Test
	public void linksOfTheSiteLoadInPlaceOthersOpenOutside() {
		MyWebView view = open("帮助", "0");
		WebView web = view.findViewById(R.id.webView);
		// A link on the same host loads inside this view and returns true.
		assertTrue(page(view).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/news"));
		assertEquals("http://localhost/news", page(view).getLastLoadedUrl());
		// A link on another host also returns true, but leaves the last loaded URL unchanged and
		// goes out as an ACTION_VIEW intent.
		assertTrue(page(view).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/"));
		assertEquals("http://localhost/news", page(view).getLastLoadedUrl());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.com/"), started.getData());
	}

	@Test
	public void backKeyGoesBackThenClosesAndTurnsTheScreenBack() {
		MyWebView view = open("帮助", "1");
		// While there is history, the back key goes back and keeps the view open. Without history
		// it closes the view, reports the close, and turns the portrait screen back to landscape.
		page(view).setCanGoBack(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		view.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertEquals(1, page(view).getGoBackInvocations());
		assertTrue(view.isShowing());
		page(view).setCanGoBack(false);
		view.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertClosed(view);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void forwardButtonClosesOrOpensTheChat() {
		MyWebView view = open("在线提问", "0");
		Button forward = view.findViewById(R.id.btnForward);
		// Pressing swaps in the pressed drawable and releasing swaps it back. With the title
		// "在线提问", releasing loads the chat page and keeps the view open.
		touch(forward, MotionEvent.ACTION_DOWN);
		assertEquals(com.market.ddzls.R.drawable.ad_btn_other_1, shadowOf(forward.getBackground()).getCreatedFromResId());
		touch(forward, MotionEvent.ACTION_UP);
		assertEquals(com.market.ddzls.R.drawable.ad_btn_other_0, shadowOf(forward.getBackground()).getCreatedFromResId());
		assertTrue(page(view).getLastLoadedUrl().contains("ChaterServer"));
		idle();
		assertTrue(view.isShowing());

		// After LoadURL with another title, the same press and release closes the view instead.
		view.LoadURL("http://localhost/help", "帮助", "0");
		touch(forward, MotionEvent.ACTION_DOWN);
		touch(forward, MotionEvent.ACTION_UP);
		assertClosed(view);
	}

	@Test
	public void startFunctionClosesAndASecondOpenIsANewView() {
		// startFunction, reachable from scripts as "wst", closes the view. A later open builds a
		// new dialog instead of reusing the closed one.
		MyWebView view = open("帮助", "0");
		((MyWebView) page(view).getJavascriptInterface("wst")).startFunction();
		assertClosed(view);
		MyWebView second = open("帮助", "0");
		assertNotSame(view, second);
		assertTrue(second.isShowing());
	}
}
