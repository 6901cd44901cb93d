package com.pelranor.share.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.pelranor.common.AndroidApi;

/**
 * 短信分享: 把分享的文字交给手机的短信应用
 */
public class SmsActivity extends Activity {

	private static String strShareText = "";

	public static void IniShareInfo(String strText) {
		strShareText = strText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", strShareText);
		try {
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Message msg = new Message();
			msg.what = AndroidApi.SHOW_TIPS_MSG;
			msg.obj = "没有可以发送短信的应用";
			AndroidApi.handlerMsg.sendMessage(msg);
			ShareEnd(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ShareEnd(1);
	}

	// 告诉游戏分享的结果
	private void ShareEnd(int result) {
		AndroidApi.nativeSendShareLogByPlatformType(AndroidApi.iShareType, result);
		finish();
	}
}
