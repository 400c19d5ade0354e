/*
 * Runs the sale screen: a grid of the current shop's vegetables filtered by category tabs, plus a
 * sliding cart drawer that lists the cart's items with a running total. The cart calls back
 * through refreshTrigger, and refreshViews redraws both lists and the total from app.cart.
 * onCreate wires the adapters, listeners and callbacks, then sends message 4 to the registered
 * handler and 0 to the screen's own sale handler. onActivityResult runs the same crop, save and
 * upload image flow as the price screen, without updating the contact button.
 */
package com.eltazo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.eltazo.adapter.ShoppingDetailAdapter;
import com.eltazo.adapter.SaleItemAdapter;
import com.eltazo.adapter.TabBarController;
import com.eltazo.callback.ActionCallback;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.callback.ItemCallback;
import com.eltazo.callback.LoadMoreScrollListener;
import com.eltazo.constants.VegetableDao;
import com.eltazo.model.BaseBean;
import com.eltazo.myview.dialog.CheckoutDialog;
import com.eltazo.util.AppConstants;
import com.eltazo.util.BitmapSaver;
import com.eltazo.util.ImageAction;
import com.eltazo.util.ImageCache;
import com.eltazo.util.ImageCropper;
import com.eltazo.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaleActivity extends BaseActivity {
	
	private GridView vegetableGrid;
	private ListView detailList;
	private TextView totalMoneyView;
	private Button checkoutButton;
	private Button addButton;
	private SlidingDrawer cartDrawer;
	
	
	private ItemCallback itemCallback = new SaleRefreshCallback(this);
	/**
	 * Kept apart from the inherited handler and not put in the application's handler map here, so
	 * it only receives messages sent to it directly.
	 */
	private Handler saleHandler = new SaleMessageHandler(this);
	private View.OnClickListener clickListener = new SaleClickListener(this);
	private ItemCallback detailCallback = new SaleItemCallback(this);
	private ActionCallback refreshTrigger = new SaleRefreshTrigger(this);
	private android.widget.SlidingDrawer.OnDrawerOpenListener drawerListener = new SaleDrawerListener(this);
	EmptyValueCallback dataCallback = new SaleDataCallback(this);
	
	EditText searchEdit;
	SaleItemAdapter gridAdapter;
	private ShoppingDetailAdapter detailAdapter;
	CheckoutDialog checkoutDialog;
	
	@Override
	protected final void init(){
		tabController.setItems(TabBarController.loadCategories(app));
		// Here the title follows tempShopInfo, whereas onCreate sets it from shopInfo.
		helper.setTitle(app.tempShopInfo.getName());
	}
	@Override
	protected final void filterByItem(BaseBean item) {
		String itemId = item.getItemId();

		// The shop id is trimmed and its quotes doubled before it is placed in the literal.
		// AppConstants.andFilterOn is appended as a further condition.
		String filterExtra = " and " + VegetableDao.shopInfoColumn
				+ " like '" + app.tempShopInfo.getItemId().trim().replace("'", "''") + "'" + AppConstants.andFilterOn;
		String where;
		
		// The "common" tab lists clicked items. Other tabs match the category id; for example, id
		// 7 gives categoryId like '7' followed by the shop filter.
		if (itemId.equals("common")) {
			where = VegetableDao.clickCountColumn + " >0 "+filterExtra;
		} else {
			where = String.format(VegetableDao.categoryIdColumn
					+ " like '%s' "+filterExtra, itemId.replace("'", "''"));
		}
		gridAdapter.searchAround(where, item);
	}

	@Override
	protected final void onSearchTextChanged() {

	}
	@Override
	public final void refreshViews(){
		// Both adapters are notified and the total text is recomputed from the cart, so cart
		// changes become visible on this screen.
		detailAdapter.notifyDataSetChanged();
		gridAdapter.notifyDataSetChanged();
		totalMoneyView.setText(app.cart.getOrderSummary());
	}
	@Override
	public final void onCategoriesChanged(){
		tabController.setItems(TabBarController.loadCategories(app));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 结果码不等于取消时候
		if (resultCode != RESULT_CANCELED){
			// The request codes match PriceActivity: 1 rebuilds the image location from
			// app.vegetable's path even without an intent, 2 crops the returned URI, and 3 saves
			// the returned bitmap.
			if (requestCode == 1) {
				Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/"+app.vegetable.getImagePath()));
				ImageCropper.startCrop(activity,uri);
			}
			if (intent != null) {
				if (requestCode == 2) {
					Uri uri = intent.getData();
					ImageCropper.startCrop(activity,uri);
				}
				
				if (requestCode == 3) {
					
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						Bitmap photo = (Bitmap) bundle.getParcelable("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 75, baos); // 75表示的是压缩的质量
						
						Bitmap bitmap = BitmapSaver.saveBitmap(app.vegetable.getImagePath(),intent);
						
						// The cache entry for the path is removed before the new bitmap is put in,
						// so screens reading that path after message 5 get the new image.
						ImageCache.getInstance().removeBitmap(app.vegetable.getImagePath());
						ImageCache.getInstance().putBitmap(bitmap, app.vegetable.getImagePath());
						
						app.notifyHandlers(5);
						
						//上传图片、
						app.vegetableRepo.autoToServer(getString(R.string.label_uploading_vegetables_image), AppConstants.vegetableUrls[2]+"&type="+app.vegetable.getImagePath(), app.vegetable.getImagePath(), activity,ImageAction.uploadImage);
					}
				}
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale);
		helper.setTitle(app.shopInfo.getName());
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		cartDrawer = (SlidingDrawer) findViewById(R.id.shoppingcart);
		totalMoneyView = (TextView) findViewById(R.id.txtTotalMoney);
		checkoutButton = (Button) findViewById(R.id.btnCheckout);
		vegetableGrid = (GridView) findViewById(R.id.gvVegetables);
		detailList = (ListView) findViewById(R.id.lvShoppingDetail);
		addButton = (Button) findViewById(R.id.btnAdd);
		
		gridAdapter = new SaleItemAdapter(this);

		// The detail adapter is built over the list that getCartItems returns; refreshViews later
		// only notifies it.
		detailAdapter = new ShoppingDetailAdapter(this,app.cart.getCartItems());
		addButton.setOnClickListener(clickListener);
		checkoutButton.setOnClickListener(clickListener);
		detailAdapter.setCallback(detailCallback);
		
		searchEdit.addTextChangedListener(textWatcher);
		vegetableGrid.setOnScrollListener(new LoadMoreScrollListener(gridAdapter));
		cartDrawer.setOnDrawerOpenListener(drawerListener);
		
		// Cart changes call back into this screen through refreshTrigger from here on.
		app.cart.setListener(refreshTrigger);
		vegetableGrid.setAdapter(gridAdapter);
		detailList.setAdapter(detailAdapter);
		addButton.setText(R.string.label_search);
		
		// Message 4 goes through the inherited handler and is queued after message 1 from
		// BaseActivity.onCreate.
		handler.sendEmptyMessage(4);
		
		// Called after setContentView because setCategories looks up the tab bar view.
		setCategories(TabBarController.loadCategories(app));
		
		helper.addTopRightView(R.layout.contact_button);
		
		Logger.logWithTag(app.defaultUser.getName()+"登录", "");
		
		saleHandler.sendEmptyMessage(0);
		
		helper.bindAddButton(this,gridAdapter);
		
		// The grid callback is attached last, once the adapter, the tabs and the add button
		// binding are in place.
		gridAdapter.setCallback(itemCallback);
	}

	
	
}
