/*
 * Manages the vegetable list for the shop held in tempShopInfo. A category tab bar filters the
 * list through filterByItem, the buttons start add and upload actions, and scrolling loads more
 * rows. onActivityResult runs the image flow for app.vegetable. Picked images go to the cropper;
 * when a bitmap comes back, it is saved, the cache and screens are refreshed, and the image is
 * uploaded.
 */
package com.eltazo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.eltazo.adapter.TabBarController;
import com.eltazo.adapter.VegetableListAdapter;
import com.eltazo.callback.ItemCallback;
import com.eltazo.callback.LoadMoreScrollListener;
import com.eltazo.callback.StyleClickListener;
import com.eltazo.constants.VegetableDao;
import com.eltazo.model.BaseBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.DialogMode;
import com.eltazo.util.AppConstants;
import com.eltazo.util.BitmapSaver;
import com.eltazo.util.ImageAction;
import com.eltazo.util.ImageCache;
import com.eltazo.util.ImageCropper;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PriceActivity extends BaseActivity {
	
	private View.OnClickListener clickListener = new PriceClickListener(this);
	
	private ListView vegetableList;
	private Button addVegetableButton;
	private Button addButton;
	private Button uploadButton;
	private Button addCategoryButton;
	
	
	VegetableListAdapter vegetableAdapter;
	EditText searchEdit;
	private LoadMoreScrollListener scrollListener;

	private ItemCallback selectCallback = new PriceSelectCallback(this);
	@Override
	protected final void init(){
		// Both init and onCategoriesChanged reload the tab bar from stored categories, which
		// requires that setCategories in onCreate has already created tabController.
		tabController.setItems(TabBarController.loadCategories(app));
	}
	@Override
	protected final void filterByItem(BaseBean item) {
		String itemId = item.getItemId();

		// Single quotes in the shop id are doubled so the value stays inside its SQL literal. Only
		// items with isSelf = 1 pass.
		String filterExtra = " and " + VegetableDao.shopInfoColumn
				+ " like '" + String.valueOf(app.tempShopInfo.getItemId()).replace("'", "''") + "' and " +VegetableDao.isSelfColumn+" = 1";
		String where;
		
		// The "common" tab lists items clicked at least once. Any other tab matches its category
		// id with like and no wildcards, so an id A'1 becomes categoryId like 'A''1' followed by
		// the shop filter.
		if ("common".equals(itemId)) {
			where = VegetableDao.clickCountColumn + " > 0 "+filterExtra;
		} else {
			where = String.format(VegetableDao.categoryIdColumn
					+ " like '%s'"+filterExtra, String.valueOf(item.getItemId()).replace("'", "''"));
		}
		vegetableAdapter.searchAround(where, item);
	}
	@Override
	protected final void onSearchTextChanged() {

	}	
	@Override
	public final void onCategoriesChanged() {
		super.onCategoriesChanged();
		tabController.setItems(TabBarController.loadCategories(app));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 结果码不等于取消时候
		if (resultCode != RESULT_CANCELED){
			// Request 1 runs even when the returned intent is null, because it rebuilds the image
			// location from app.vegetable's path under external storage instead of reading the
			// intent.
			if (requestCode == 1) {
				Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/"+app.vegetable.getImagePath()));
				ImageCropper.startCrop(activity,uri);
			}
			if (intent != null) {
				// Request 2 takes the image URI from the returned intent and sends it to the same
				// cropper.
				if (requestCode == 2) {
					Uri uri = intent.getData();
					ImageCropper.startCrop(activity,uri);
				}
				
				if (requestCode == 3) {
					
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						// Request 3 expects a bitmap in the "data" extra. The saved bitmap
						// replaces the cached one under the same image path and is shown on the
						// contact button. Message 5 then goes to every registered handler, and the
						// image is uploaded with its path as the type parameter.
						Bitmap photo = (Bitmap) bundle.getParcelable("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 75, baos); // 75表示的是压缩的质量
						
						Bitmap bitmap = BitmapSaver.saveBitmap(app.vegetable.getImagePath(),intent);
						
						app.contactButton.setImageBitmap(bitmap);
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
		// super.onCreate sets app, helper and the registered handler, which the lines below rely
		// on. setContentView must run before setCategories, which looks up the tab bar view.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price);
		helper.setTitleRes(R.string.label_title_price);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		addVegetableButton = (Button) findViewById(R.id.btnAddVegetable);
		addButton = (Button) findViewById(R.id.btnAdd);
		uploadButton = (Button) findViewById(R.id.btnUpload);
		addCategoryButton = (Button) findViewById(R.id.btnAddCategory);
		vegetableList = (ListView) findViewById(R.id.gvVegetables);
		
		searchEdit.addTextChangedListener(textWatcher);
		vegetableAdapter = new VegetableListAdapter(this);
		vegetableList.setAdapter(vegetableAdapter);
		scrollListener = new LoadMoreScrollListener(vegetableAdapter);
		
		// The VegetablesBean passed here is created once, when this listener is built, and the
		// listener works in add mode.
		addVegetableButton.setOnClickListener(new StyleClickListener(this,vegetableAdapter,new VegetablesBean(),DialogMode.type_add));
		addButton.setOnClickListener(clickListener);
		addCategoryButton.setOnClickListener(clickListener);
		uploadButton.setOnClickListener(clickListener);
		vegetableList.setOnScrollListener(scrollListener);
		this.setCategories(TabBarController.loadCategories(app));
		helper.addTopRightView(R.layout.contact_button);
		// Long presses on the list open this activity's context menu.
		registerForContextMenu(vegetableList);
		
		vegetableAdapter.setCallback(selectCallback);
	}
}
