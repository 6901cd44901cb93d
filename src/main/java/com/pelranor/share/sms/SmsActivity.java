package com.pelranor.share.sms;

import android.content.Intent;
import android.net.Uri;

import com.pelranor.share.ShareActivity;

/**
 * 短信分享: 把分享的文字交给手机的短信应用
 */
public class SmsActivity extends ShareActivity {

	/**
	 * Static, so IniShareInfo must be called before the activity starts; if it never is, the body
	 * is empty.
	 */
	private static String strShareText = "";

	public static void IniShareInfo(String strText) {
		strShareText = strText;
	}

	@Override
	protected Intent GetShareIntent() {
		// "smsto:" with no number leaves the user to choose the recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", strShareText);
		return intent;
	}
}
