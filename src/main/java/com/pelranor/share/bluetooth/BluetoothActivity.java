/*
 * Shares the installed APK, read from the app's sourceDir, through an ACTION_SEND sent only to the
 * Bluetooth package.
 */
package com.pelranor.share.bluetooth;

import android.content.Intent;
import android.net.Uri;

import com.pelranor.share.ShareActivity;

import java.io.File;

/**
 * 蓝牙分享: 把游戏的安装包交给系统的蓝牙分享
 */
public class BluetoothActivity extends ShareActivity {

	@Override
	protected Intent GetShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/vnd.android.package-archive");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(getApplicationInfo().sourceDir)));
		// Because the intent is pinned to this package, a phone without it gets
		// ActivityNotFoundException, which the base class turns into a failed share.
		intent.setPackage("com.android.bluetooth");
		return intent;
	}
}
