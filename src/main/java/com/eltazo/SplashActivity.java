package com.eltazo;

import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		app.initialize();
		// onCreate returns before this message can be handled, so syncFromServer has already run when
		// SplashHandler opens the desktop.
		splashHandler.sendEmptyMessageDelayed(0, 300);
		app.syncFromServer();
	}
	
	private Handler splashHandler = new SplashHandler(this);

}
