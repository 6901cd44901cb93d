/*
 * Stand-in for the cocos2d-x engine's game view: no renderer; SetInputString keeps the text that the game is given.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private String mInputString = "";

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void SetInputString(String strInput) {
		mInputString = strInput;
	}

	public String GetInputString() {
		return mInputString;
	}
}
