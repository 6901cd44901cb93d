/*
 * Stand-in for the cocos2d-x engine's Java side (the engine itself is not here): an Activity that shows the
 * game's view and hands it out through GetGLSurfaceView(). Nothing is drawn; the game runs in C++.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the engine's activity, this view gets no renderer.
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}

	public Cocos2dxGLSurfaceView GetGLSurfaceView() {
		return mGLSurfaceView;
	}
}
