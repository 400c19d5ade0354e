/*
 * Hosts the main tab bar. onCreate inflates one icon-and-label indicator for each entry of three
 * parallel arrays, and gives each tab an activity intent except one tab, which shows the embedded
 * map view. It then sets up the helper, the map and a location client, with the map overlay seeded
 * from the stored shop coordinates. Its handler joins the application's handler map, and the
 * lifecycle methods forward pause, resume, save, restore and destroy to the map view.
 */
package com.eltazo;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.eltazo.adapter.ActivityHelper;
import com.eltazo.map.MapPoiClickListener;
import com.eltazo.map.NetworkErrorListener;

public class DesktopActivity extends TabActivity {
	protected ActivityHelper helper;
	private EScaleApplication app;
	TabHost tabHost;
	
	private LocationClientOption clientOption;
	
	/**
	 * The loop reads tabClasses, tabIcons and tabLabels at the same index, so all three must keep
	 * the length of tabViews, which is five.
	 */
	private Class[] tabClasses = new Class[] { SaleActivity.class,
			SaleRecordActivity.class, PriceActivity.class, PriceActivity.class,
			SettingActivity.class };
	private int[] tabIcons = new int[] { R.drawable.icon_tab_main,
			R.drawable.icon_tab_record, R.drawable.icon_tab_manager,
			R.drawable.icon_tab_more, R.drawable.icon_tab_setting };
	private int[] tabLabels = new int[] { R.string.label_tab_sale,
			R.string.label_tab_salerecord, R.string.label_tab_salemanager,
			R.string.label_tab_location, R.string.label_tab_setting };

	private View[] tabViews = new View[tabClasses.length];

	/**
	 * One params object is shared by every tab indicator. Weight 1 gives each tab an equal share
	 * of the bar width.
	 */
	private LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.FILL_PARENT, 1);
	
	private MapView mapView = null;
	private MapController mapController = null;
	LocationClient locationClient = null;
	private MyLocationOverlay locationOverlay = null;
	private LocationData locationData = null;
	
	/**
	 * 按下返回键时，弹出退出对话框！
	 */
	@Override
	public void onBackPressed(){
		helper.showExitDialog();
	}	
	
	protected Handler handler = new DesktopMessageHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desktop);
		app = (EScaleApplication) getApplication();
		
		tabHost = getTabHost();

		tabLayoutParams.gravity = Gravity.CENTER;// 居中对齐！

		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i] = getLayoutInflater().inflate(R.layout.tab, null);
			ImageView tabIcon = (ImageView) tabViews[i]
					.findViewById(R.id.tab_icon);
			TextView tabLabel = (TextView) tabViews[i]
					.findViewById(R.id.tab_text);

			tabIcon.setImageResource(tabIcons[i]);
			tabLabel.setText(getString(tabLabels[i]));
			tabViews[i].setBackgroundResource(R.drawable.selector_tab);
			tabViews[i].setLayoutParams(tabLayoutParams);

			Intent intent = new Intent(this, tabClasses[i]);
			// Tab tags are the index as a string, "0" to "4".
			TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
			// With five classes this is index 3, whose content is the map view from the layout
			// rather than an activity.
			if(i==tabClasses.length-2){
				spec.setContent(R.id.bmapView);
			}else{
				spec.setContent(intent);
			}
			
			
			spec.setIndicator(tabViews[i]);
			tabHost.addTab(spec);

		}
		tabHost.setOnTabChangedListener(new DesktopTabListener(this));
		helper = new ActivityHelper(this,app);
		this.helper.loadPrices();
		helper.setTitleRes(R.string.label_tab_location);
		this.helper.addTopRightView(R.layout.contact_button);
		app = (EScaleApplication) getApplication();
		
		
		/**
		 * 初始化mapView
		 * 初始化定位插件！
		 */
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();		
		mapView.setLongClickable(true);		
		locationClient = new LocationClient( this );
		clientOption = new LocationClientOption();
		locationOverlay = new MyLocationOverlay(mapView);
		locationData = new LocationData();
		
		// The overlay starts at the shop's saved latitude and longitude; later positions come to
		// the listener registered below.
		locationData.latitude = app.shopInfo.getLatitude();
		locationData.longitude = app.shopInfo.getLongitude();

		locationClient.registerLocationListener( new DesktopLocationListener(this,this,app,mapView) );
		locationClient.registerNotify( new NetworkErrorListener() );
		// Options set here: GPS on, coordinates of type bd09ll, full address, and up to 2 points
		// of interest within a distance of 500, with extra info.
		clientOption.setOpenGps(true);
		clientOption.setCoorType("bd09ll");
		clientOption.setAddrType("all");
		clientOption.setPoiDistance(500);
		clientOption.setPoiNumber(2);
		clientOption.setPoiExtraInfo( true );
		mapView.setTraffic( true );
		
		locationClient.setLocOption(clientOption);
		mapController.setZoom(14);
		mapController.enableClick(true);
		mapView.displayZoomControls( true );
		
		mapView.regMapViewListener(app.mapManager, new MapPoiClickListener(app));
		
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		locationOverlay.enableCompass();
		
		// Registered under the class name like the BaseActivity screens, so notifyHandlers in the
		// application reaches this screen too.
		app.handlers.put(this.getClass().getName(), handler);
	}

	@Override
	protected void onPause() {
		// The map is paused before super.onPause and resumed before super.onResume, so the map
		// follows the activity's lifecycle.
		mapView.onPause();
		helper.endStatistics();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The location client and map view created in onCreate are released with this activity.
		locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		mapView.onResume();
		helper.bindViews();
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Map state is saved into the same bundle that onRestoreInstanceState later hands back to
		// the map view.
		mapView.onSaveInstanceState(outState);
	}
	
}
