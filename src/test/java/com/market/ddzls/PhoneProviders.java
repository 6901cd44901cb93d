/*
 * Answers queries from the static lists. A query on the /data/phones path returns only the numbers
 * of the contact named in the selection, and any other query returns every contact with _id and
 * display_name. call always returns an empty Bundle, and the write methods change nothing.
 */
package com.market.ddzls;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts ("com.android.contacts": contacts and their phone numbers, as a test fills them) and
 * media ("media": its scanner, which finds nothing to change) providers, as the tests need them.
 */
public class PhoneProviders extends ContentProvider {
	/** Each { contact id, name }. */
	public static final List<String[]> contacts = new ArrayList<String[]>();
	/** Each { contact id, number }. */
	public static final List<String[]> phones = new ArrayList<String[]>();

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Numbers are asked for one contact at a time on this path; any other path lists contacts.
		boolean phoneQuery = uri.getPath().equals("/data/phones");
		MatrixCursor cursor = new MatrixCursor(phoneQuery ? new String[] {"data1"} : new String[] {"_id", "display_name"});
		for (String[] row : phoneQuery ? phones : contacts) {
			if (!phoneQuery) {
				cursor.addRow(row);
			} else if (selection.equals("contact_id = " + row[0])) {
				cursor.addRow(new Object[] {row[1]});
			}
		}
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Any call, such as a media scan, gets an empty Bundle back.
		return new Bundle();
	}

	@Override
	public boolean onCreate() {
		// Returning true marks the provider as loaded.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
