/*
 * Orders ContactInfo objects by name with the China-locale Collator, so Chinese names sort in
 * Chinese order.
 */
package com.pelranor.common;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 通讯录按姓名的中文顺序排序
 */

class Mycomparator implements Comparator<Object>
{
	private Collator	collator = Collator.getInstance(Locale.CHINA);

	public int compare(Object o1, Object o2)
	{
		// Both arguments must be ContactInfo, or the cast throws ClassCastException.
		return collator.compare(((ContactInfo) o1).strName, ((ContactInfo) o2).strName);
	}
}
