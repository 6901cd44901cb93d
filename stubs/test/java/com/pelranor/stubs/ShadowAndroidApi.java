/*
 * Stand-in for the game's native library (the C++ side of AndroidApi's native methods): each native prints its
 * name and arguments and keeps them in a list, so a run shows, and a test reads, what the game was told.
 */
package com.pelranor.stubs;

import com.pelranor.common.AndroidApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidApi.class)
public class ShadowAndroidApi {
	/** What the game was told, one "name(arguments)" a call. */
	public static final List<String> told = new ArrayList<String>();

	private static void tell(String name, Object... args) {
		// Strips the brackets Arrays.toString adds, so tell("x", 1, "a") records x(1, a), a null
		// argument shows as null, and no arguments give x().
		String call = name + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")";
		System.out.println("game told: " + call);
		told.add(call);
	}

	@Implementation
	protected static void nativeCallBackImageTake(int result) {
		tell("nativeCallBackImageTake", result);
	}

	@Implementation
	protected static void nativeWebViewClose() {
		tell("nativeWebViewClose");
	}

	@Implementation
	protected static void nativeCallbackYiDongVacResult(int code, String strMessage) {
		tell("nativeCallbackYiDongVacResult", code, strMessage);
	}

	@Implementation
	protected static void nativeCallbackDianXinTianYiVacResult(String userId, String consumeCode, String rspCode, String strMessage) {
		tell("nativeCallbackDianXinTianYiVacResult", userId, consumeCode, rspCode, strMessage);
	}

	@Implementation
	protected static void nativeCallBackVacResult(int code, String strMessage) {
		tell("nativeCallBackVacResult", code, strMessage);
	}

	@Implementation
	protected static void nativeSendShareLogByPlatformType(int i, int result) {
		tell("nativeSendShareLogByPlatformType", i, result);
	}

	@Implementation
	protected static void nativeSendSetUserNameAndPwdReq(String userName, String password) {
		tell("nativeSendSetUserNameAndPwdReq", userName, password);
	}

	@Implementation
	protected static void nativeSendUserData(String userData) {
		tell("nativeSendUserData", userData);
	}

	@Implementation
	protected static void nativeCallBackKeyboardChanged(int visible, int height) {
		tell("nativeCallBackKeyboardChanged", visible, height);
	}
}
