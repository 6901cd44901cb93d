/*
 * Connects the Cocos2d-x game activity to Android. On creation it sets up AndroidApi and passes
 * any login and user data from the launching intent to the game. It also watches global layout and
 * reports changes in keyboard height. Gallery picks and camera shots come back through
 * onActivityResult, which tells the game a single 0 or 1.
 */
package com.market.ddzls;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.pelranor.common.AndroidApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ddzls extends Cocos2dxActivity {

	// 上次告诉游戏的键盘高度
	private int iKeyboardHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApi.IniAndroidApi(this);

		// 由大厅打开时, 把登录信息交给游戏
		Intent intent = getIntent();
		String strUserName = intent.getStringExtra("userName");
		// The password is read only when a user name is present, so an intent with a password but
		// no user name sends neither.
		if (strUserName != null) {
			AndroidApi.nativeSendSetUserNameAndPwdReq(strUserName, intent.getStringExtra("password"));
		}
		String strUserData = intent.getStringExtra("dateUser");
		if (strUserData != null) {
			AndroidApi.nativeSendUserData(strUserData);
		}

		// 键盘弹出或收起时通知游戏
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The height arrives as text and is compared with the last height reported.
				// Heights 300, 300, 0 give (1, 300) and then (0, 0). Because the stored height
				// starts at 0, layouts before the keyboard first opens report nothing.
				int iHeight = Integer.parseInt(AndroidApi.GetKeybordHeight());
				if (iHeight == iKeyboardHeight) {
					return;
				}
				iKeyboardHeight = iHeight;
				// A height of 0 or less counts as hidden and is always reported as (0, 0).
				if (iHeight > 0) {
					AndroidApi.nativeCallBackKeyboardChanged(1, iHeight);
				} else {
					AndroidApi.nativeCallBackKeyboardChanged(0, 0);
				}
			}
		});
	}

	// 1: 本地照片, 2: 相机照片, 都放在 GetSDResPath() + "tmp.jpg"
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1 && requestCode != 2) {
			return;
		}
		// Stays 0 for a cancelled result and for any exception while copying, such as a gallery
		// result with no data.
		int result = 0;
		if (resultCode == RESULT_OK) {
			try {
				// Request 2 copies nothing here, because the camera writes tmp.jpg itself; for it
				// only RESULT_OK decides the result.
				if (requestCode == 1) {
					File f = new File(AndroidApi.GetSDResPath() + "tmp.jpg");
					// Creates the folder so FileOutputStream can open the file when the resource
					// folder does not exist yet.
					f.getParentFile().mkdirs();
					InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(f);
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					out.close();
					in.close();
				}
				result = 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AndroidApi.nativeCallBackImageTake(result);
	}
}
