/*
 * Stand-in for the phone's soft keyboard: Robolectric shows none, so a window's visible frame is always the
 * whole display. A test sets the height of a keyboard that is up, and the visible frame of the window (its
 * decor view) loses that height, as on a phone.
 */
package com.pelranor.stubs;

import android.graphics.Rect;
import android.view.ViewGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(ViewGroup.class)
public class ShadowKeyboard extends ShadowViewGroup {
	/** The height of the keyboard that is up, 0 where none is. */
	public static int height = 0;

	@Override
	protected void getWindowVisibleDisplayFrame(Rect rect) {
		super.getWindowVisibleDisplayFrame(rect);
		// Shifts the frame of every ViewGroup, not only the decor view.
		rect.bottom -= height;
	}
}
