/*
 * Holds the process-wide state that every screen reads through getApplication(). This includes
 * preferences, the SQLite database, one ItemRepository per DAO, the shopping cart, the default
 * user, member and category, the map manager and a handler map. onCreate calls initialize to build
 * all of this, and the defaults are seeded into the database on first run. Screens register
 * handlers under their class names, and notifyHandlers broadcasts integer codes to them. exit
 * broadcasts code 2 before closing resources and ending the process, and HTTP requests go through
 * sendRequest onto a ten-thread pool.
 */
package com.eltazo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.eltazo.cache.ItemRepository;
import com.eltazo.cache.ShoppingCart;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.ConfigDao;
import com.eltazo.constants.FeedbackDao;
import com.eltazo.constants.MemberDao;
import com.eltazo.constants.PriceDao;
import com.eltazo.constants.ShopInfoDao;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.constants.UserDao;
import com.eltazo.constants.VegetableDao;
import com.eltazo.database.DatabaseHelper;
import com.eltazo.http.DataCache;
import com.eltazo.http.HttpCallback;
import com.eltazo.http.HttpRequestTask;
import com.eltazo.model.CategoryBean;
import com.eltazo.model.MemberBean;
import com.eltazo.model.ShopInfoBean;
import com.eltazo.model.UserBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.ImageAction;
import com.eltazo.util.Logger;
import com.eltazo.util.UiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.CookieStore;

public class EScaleApplication extends Application {
	public SQLiteDatabase database;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	// 使用httpclient访问时，用作cookie支持！
	public CookieStore cookieStore;
	// 缓存由服务器发回的响应数据！
	public DataCache dataCache = new DataCache();

	public ShoppingCart cart;
	
	// 默认的客户，会员，类别
	public UserBean defaultUser;
	public MemberBean defaultMember;
	public CategoryBean defaultCategory;
	
	public DatabaseHelper dbHelper;
	public ItemRepository categoryRepo;
	public ItemRepository vegetableRepo;
	public ItemRepository detailRepo;
	public ItemRepository memberRepo;
	public ItemRepository userRepo;
	public ItemRepository configRepo;
	public ItemRepository feedbackRepo;
	public ItemRepository shopInfoRepo;
	
	public ItemRepository priceRepo;
	
	public VegetablesBean vegetable;
	public ImageButton contactButton;
	
	/**
	 * Maps a screen's class name to its Handler. A screen that registers again replaces its older
	 * entry.
	 */
	public HashMap handlers =  new HashMap();
	public File backupDir = new File(Environment.getExternalStorageDirectory(),"handershop"+File.separator+"bakup");
	
	public BMapManager mapManager = null;
	public BDLocation lastLocation = null;
	public ShopInfoBean shopInfo = null;
	public ShopInfoBean tempShopInfo = null;
	public boolean smallScreen = true;
	
	/**
	 * At most ten requests run at once; further tasks wait in the pool's queue.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(10);
	
	private CompletionCallback appStateCallback = new AppStateCallback(this);
	private CompletionCallback recordSwitchCallback = new RecordSwitchCallback(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
	}

	
	public final void initialize(){
		prefs = getSharedPreferences("mysharefile", Context.MODE_PRIVATE);
		
		prefsEditor = prefs.edit();
		
		DeviceUtils.initDeviceId(this);
		smallScreen = !DeviceUtils.isLargeScreen(this);
		// The device id is read only after initDeviceId has run, and it becomes part of the
		// default category id below.
		String deviceId = DeviceUtils.getDeviceId();
		
		//数据库，默认客户和会员！
		dbHelper = new DatabaseHelper(this,"mydb.db");
		
		defaultUser = new UserBean("001",getString(R.string.label_caser));
		defaultMember = new MemberBean("001",getString(R.string.label_sanke));
		// The default category id is "001" followed by the device id, so it differs per device,
		// while the default user and member both use plain "001".
		defaultCategory = new CategoryBean("001" + deviceId,getString(R.string.label_other),deviceId,"self");
		
		// The writable database is opened before the DAOs and repositories below are created.
		database = dbHelper.getWritableDatabase();
		
		categoryRepo = new ItemRepository(new CategoryDao(this));
		feedbackRepo = new ItemRepository(new FeedbackDao(this));
		shopInfoRepo = new ItemRepository(new ShopInfoDao(this));
		vegetableRepo = new ItemRepository(new VegetableDao(this));
		detailRepo = new ItemRepository(new ShoppingDetailDao(this));
		memberRepo = new ItemRepository(new MemberDao(this));
		userRepo = new ItemRepository(new UserDao(this));
		configRepo = new ItemRepository(new ConfigDao(this));
		priceRepo = new ItemRepository(new PriceDao(this));
		
		shopInfo = new ShopInfoBean();
		tempShopInfo = new ShopInfoBean();
		// Both shop objects start from the same saved preferences. tempShopInfo is the one that
		// SaleActivity and PriceActivity filter by.
		shopInfoRepo.loadFromPreferences(shopInfo);
		shopInfoRepo.loadFromPreferences(tempShopInfo);
		cart = new ShoppingCart(this);
		
		// Runs on first start only: the three defaults are inserted once, then isFirst is stored
		// as false and committed, so later starts skip this block.
		if(prefs.getBoolean("isFirst", true)) {
			userRepo.insertItem(defaultUser);
			categoryRepo.insertItem(defaultCategory);
			memberRepo.insertItem(defaultMember);
			prefsEditor.putBoolean("isFirst", false);
			prefsEditor.commit();
		}
		
		// The null check lets a repeated initialize call reuse the existing manager.
		if(mapManager == null){
			mapManager = new BMapManager(this);
		}
		
		if(!backupDir.exists()){
			backupDir.mkdirs();
		}
		
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		
		com.drarivik.duba.abj.a_2.a(this, "YOUR_APP_ID", "YOUR_APP_SECRET");
		String activityName = getPackageName() + ".UserActivity";
		com.drarivik.duba.abj.a_2.a(this, activityName);
		
	}
	
	public final void notifyHandlers(int what){		
		// Each registered handler gets its own empty message, in HashMap iteration order rather
		// than registration order. Codes sent in these files are 1 when a screen is created, 2
		// from exit and 5 after an item image is replaced.
		for(Object entry : handlers.entrySet()){
			Handler handler = (Handler)((Map.Entry)entry).getValue();
			handler.sendEmptyMessage(what);
		}
	}
	
	public final void requestWithDeviceId(String url,String postMsg,HttpCallback callback,ImageAction action){
		// The url must already hold a query string, since the id is appended with an ampersand.
		// For example, list?a=1 becomes list?a=1&mydeviceid= followed by the id.
		url = url+"&mydeviceid="+ DeviceUtils.getDeviceId();
		sendRequest(url, postMsg, callback, action);
	}
	
	
	public final void syncFromServer(){
		configRepo.syncAll();		
		shopInfoRepo.syncFrom(AppConstants.shopInfoUrls[1]);
	}
	
	public final void sendRequest(String url , String postMsg , HttpCallback callback,ImageAction action){
		// When offline, only a toast is shown; no task is built, so the callback is not handed on.
		if(DeviceUtils.isNetworkConnected(this)){
			HttpRequestTask task = new HttpRequestTask(url,postMsg,callback,action);
			// Every task is given the same cookieStore field.
			task.setCookieStore(cookieStore);
			executor.execute(task);
		}else{
			UiUtils.showToast(this, getString(R.string.label_toast_network_not_avaible));
		}
		
	}
	
	/**
	 * 彻底退出应用程序！
	 */
	public final void exit(){
		//1，通知所有activity退出！
		notifyHandlers(2);
		//2，关闭所有资源关闭
		database.close();
		dbHelper.close();
		Logger.close();
		if(mapManager!=null){
			mapManager.destroy();
			mapManager = null;
		}
		// shutdown stops new tasks from being accepted, but queued ones may still be pending;
		// System.exit below ends the process regardless.
		executor.shutdown();
		
		//4，结束虚拟机！
		System.exit(0);
	}
	

}
