package com.pelranor.share.bluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.pelranor.common.AndroidApi;

import java.io.File;

/**
 * 蓝牙分享: 把游戏的安装包交给系统的蓝牙分享
 */
public class BluetoothActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/vnd.android.package-archive");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getApplicationInfo().sourceDir)));
		intent.setPackage("com.android.bluetooth");
		try {
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Message msg = new Message();
			msg.what = AndroidApi.SHOW_TIPS_MSG;
			msg.obj = "没有可以用蓝牙分享的应用";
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
