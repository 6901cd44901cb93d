/*
 * Base for share screens. On creation it starts the subclass's intent for a result. When that app
 * returns, or when no app can take the intent, it reports the outcome together with
 * AndroidApi.iShareType to the game and finishes.
 */
package com.pelranor.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.pelranor.common.AndroidApi;

/**
 * 分享界面: 把分享交给手机自己的应用, 回来后告诉游戏分享的结果
 */
public abstract class ShareActivity extends Activity {

	// 交给手机应用的分享
	protected abstract Intent GetShareIntent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If no app takes the intent, a tip is sent through the handler, 0 is reported, and
			// the activity finishes at once.
			startActivityForResult(GetShareIntent(), 0);
		} catch (ActivityNotFoundException e) {
			Message msg = new Message();
			msg.what = AndroidApi.SHOW_TIPS_MSG;
			msg.obj = "没有可以分享的应用";
			AndroidApi.handlerMsg.sendMessage(msg);
			ShareEnd(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every return counts as success, whatever the result code.
		ShareEnd(1);
	}

	// 告诉游戏分享的结果
	private void ShareEnd(int result) {
		AndroidApi.nativeSendShareLogByPlatformType(AndroidApi.iShareType, result);
		finish();
	}
}
