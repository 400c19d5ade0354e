/*
 * Base class for the app's tabbed screens. onCreate fetches the shared application object,
 * registers this screen's handler in its handler map under the class name, queues message 1 and
 * builds the helper. Subclasses override the empty hooks for category filtering, search and
 * refresh.
 */
package com.eltazo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.eltazo.adapter.ActivityHelper;
import com.eltazo.adapter.TabBarController;
import com.eltazo.callback.RecordListener;
import com.eltazo.callback.SimpleTextWatcher;
import com.eltazo.model.BaseBean;

import java.util.List;

public abstract class BaseActivity extends Activity {
	protected BaseActivity activity;
	protected TabBarController tabController;
	
	protected ActivityHelper helper;
	
	protected SimpleTextWatcher textWatcher = new ActivityTextWatcher(this);
	protected RecordListener recordListener = new BaseResultCallback(this);
	protected Handler handler = new BaseMessageHandler(this);
	public EScaleApplication app;
	
	void init(){
		
	}
	void filterByItem(BaseBean item) {
		
	}
	
	public final void setCategories(List categories){
		// Looks up R.id.exCategory in the current content view, so call it only after
		// setContentView. Each call replaces the previous controller.
		tabController = new TabBarController(findViewById(R.id.exCategory), this,categories,recordListener);
	}
	
	void onSearchTextChanged(){
		
	}	
	
	/**
	 * 记录变化，刷新界面！
	 */
	public void refreshViews(){
		
	}
	/**
	 * 类别变化，刷新tab标签！
	 */
	public void onCategoriesChanged(){
		
	}
	
	/**
	 * 按下返回键时，弹出退出对话框！
	 */
	@Override
	public void onBackPressed(){
		helper.showExitDialog();
	}	
	
	/**
	 * 初始化，应用程序只有一个实例，每次从应用程序中获取！
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EScaleApplication)getApplication();
		//注册相关的handler！当需要时，handler请求界面刷新，或其他动作！
		app.handlers.put(this.getClass().getName(), handler);
		// The message is queued on the handler rather than handled inside this call, so helper is
		// assigned before the handler can see it.
		handler.sendEmptyMessage(1);
		activity = this;
		helper = new ActivityHelper(this,app);
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.endStatistics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.bindViews();
	}
	
	

}
