/*
 * Stand-in for the phone's SMS radio: Robolectric's SmsManager keeps the texts that are sent, but on SDK 35
 * it lacks divideMessage ("Sms is not supported"). This adds it, splitting a text into parts as a phone does:
 * 160 characters in one text (153 a part) where all are 7-bit, else 70 (67 a part).
 */
package com.pelranor.stubs;

import android.telephony.SmsManager;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

@Implements(SmsManager.class)
public class ShadowSmsRadio extends ShadowSmsManager {

	@Implementation
	protected ArrayList<String> divideMessage(String text) {
		// Unlike a phone, only ASCII counts as 7-bit, and [ { ~ count one septet, not two.
		boolean sevenBit = text.chars().allMatch(c -> c < 0x80);
		int whole = sevenBit ? 160 : 70;
		int part = sevenBit ? 153 : 67;
		ArrayList<String> parts = new ArrayList<String>();
		if (text.length() <= whole) {
			parts.add(text);
			return parts;
		}
		for (int i = 0; i < text.length(); i += part) {
			parts.add(text.substring(i, Math.min(text.length(), i + part)));
		}
		return parts;
	}
}
