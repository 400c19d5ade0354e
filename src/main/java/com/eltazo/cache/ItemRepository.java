/*
 * Fronts one BaseDao with local queries, inserts, updates and deletes, and with remote requests
 * sent through the DAO's application object. Each remote call pairs a request with an
 * HttpCallback: a plain one from newLoadingTask, a SyncItemsTask from newBlockingTask, or a
 * ProgressItemsTask, ReloadItemsTask or ImageDownloadTask. On success the three item tasks parse
 * the response JSON and assign the list to items, which getItems and hasItems then expose.
 * findById and findByName keep single-row lookups in one shared Hashtable.
 */
package com.eltazo.cache;

import android.app.Activity;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.CompletionCallback;
import com.eltazo.callback.ListCallback;
import com.eltazo.constants.BaseDao;
import com.eltazo.http.HttpCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CategoryBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.ImageAction;

import java.util.Hashtable;
import java.util.List;

public final class ItemRepository {

	/**
	 * 数据
	 */
	protected List items;

	/**
	 * All storage, JSON conversion, preference and application access goes through this DAO.
	 */
	protected BaseDao database;

	/**
	 * 按id或名称缓存的数据项
	 */
	private Hashtable<String, BaseBean> cache = new Hashtable<String, BaseBean>();

	/**
	 * @param database
	 */
	public ItemRepository(BaseDao database) {
		this.database = database;
	}

	/**
	 * 调用远程服务器请求
	 * 
	 * @param tip
	 * @param id
	 * @param data
	 * @param activity
	 * @param action
	 */
	public final void autoToServer(final String tip, final String id,
			final String data, final BaseActivity activity,
			final ImageAction action) {
		// A plain HttpCallback, so the response is handled only by the base class; the dialog is
		// bound to the given activity before the request is sent.
		HttpCallback postCall = newLoadingTask();
		postCall.createProgressDialog(activity);
		postCall.setMessage(tip);
		database.getApplication().requestWithDeviceId(id, data, postCall,
				action);
	}

	/**
	 * 调用远程服务器请求,成功后装载并修复数据项
	 * 
	 * @param tip
	 * @param id
	 * @param activity
	 * @param listener
	 */
	public final void reloadFromServer(final String tip, final String id,
			final Activity activity, final CompletionCallback listener) {
		// ReloadItemsTask passes true to loadItems, so on success the device id is appended to the
		// item ids and the list is inserted into the database before listener runs.
		HttpCallback postCall = new ReloadItemsTask(this,
				this.database.getApplication(), listener);
		postCall.setMessage(this.database.getApplication().getString(
				R.string.label_uploading_data));
		postCall.createProgressDialog(activity);
		postCall.setMessage(tip);
		this.database.getApplication().requestWithDeviceId(id, null,
				postCall, ImageAction.normaldata);
	}

	/**
	 * 统计item总行数
	 * 
	 * @param whereClause
	 * @return
	 */
	public final int countItems(final String whereClause) {
		return this.database.queryInt(whereClause);
	}

	/**
	 * 将item存入偏好设置
	 * 
	 * @param item
	 */
	public final void saveToPreferences(final BaseBean item) {
		this.database.saveToPreferences(item);
	}

	/**
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public final boolean deleteWhere(final String whereClause,
			final String[] whereArgs) {
		return this.database.deleteWhere(whereClause, whereArgs);
	}

	/**
	 * 下载图片
	 * 
	 * @param logourl
	 * @param img_url
	 */
	public final void downloadImage(final String logourl, final String img_url) {
		// img_url is both the tail of the request URL and the local file name, so a base path
		// ending in a slash plus a.png is saved as a.png.
		ImageDownloadTask getCall = new ImageDownloadTask(this,
				this.database.getApplication(), img_url);
		this.database.getApplication().sendRequest(logourl + img_url, null,
				getCall, ImageAction.downLoadImage);
	}

	/**
	 * 请求远程数据项,结果交给回调
	 * 
	 * @param url
	 * @param callback
	 */
	public final void requestItems(final String url,
			final ListCallback callback) {
		// ProgressItemsTask passes false to reloadItems, so the parsed list reaches items and the
		// callback without being written to the database; no progress dialog is created here.
		HttpCallback getCall = new ProgressItemsTask(this,
				this.database.getApplication(), callback);
		getCall.setMessage(this.database.getApplication().getString(
				R.string.label_uploading_data));
		this.database.getApplication().sendRequest(url, null, getCall,
				ImageAction.normaldata);
	}

	/**
	 * 获取数据项
	 * 
	 * @return
	 */
	public final List getItems() {
		return this.items;
	}

	/**
	 * 装载数据项
	 * 
	 * @param json
	 *            items in json
	 * @param fixId
	 *            修复Id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public final List loadItems(final String json, final boolean fixId) {
		List items = this.database.jsonToList(json);
		this.database.getApplication();
		// The device id is both the suffix added to ids and the shop info set on every fixed item.
		String self = DeviceUtils.getDeviceId();
		if (fixId) {
			// 修复item's id
			for (BaseBean item : (List<BaseBean>) items) {
				String newId = item.getItemId() + self;
				// contains decides, not a suffix test, so an id holding the device id anywhere is
				// left as is; with device id abc, id 12 becomes 12abc and 12abc stays.
				if (!item.getItemId().contains(self))
					item.setItemId(newId);
				// Class names are compared exactly, so subclasses of VegetablesBean or
				// CategoryBean get only the id suffix.
				if (item.getClass().getName().equals(VegetablesBean.class
						.getName())) {
					VegetablesBean model = (VegetablesBean) item;
					if (!model.getCategory().getItemId().contains(self))
						model.getCategory().setItemId(
								model.getCategory().getItemId() + self);
					model.setShopInfo(self);
					model.setImageDes("self");
					// The image path is built after the id was fixed above, giving 12abc.png in
					// the example.
					model.setImagePath(item.getItemId() + ".png");
					model.getCategory().setPosition(1);
				}
				if (item.getClass().getName().equals(CategoryBean.class
						.getName())) {
					CategoryBean model = (CategoryBean) item;
					model.setShopInfo(self);
					model.setShopType("self");
					model.setPosition(0);
				}
			}
			// Only fixed lists are inserted; with fixId false the items are just parsed and
			// returned.
			this.database.insertAll(items);
		}
		return items;
	}

	/**
	 * 更新数据项
	 * 
	 * @param item
	 * @return
	 */
	public final boolean updateItem(final BaseBean item) {
		return this.database.updateEntity(item);
	}

	/**
	 * 装载数据项
	 * 
	 * @param json
	 *            json
	 * @param fixId
	 *            是否写入数据库
	 * @return list
	 */
	@SuppressWarnings("unchecked")
	public final List reloadItems(final String json, final boolean fixId) {
		List items = this.database.jsonToList(json);
		// 插入失败则更新
		if (fixId) {
			for (BaseBean item : (List<BaseBean>) items) {
				// Each item is inserted, and updated when insertEntity returns false; unlike
				// loadItems, ids are left as parsed.
				if (!this.insertItem(item))
					this.updateItem(item);
			}
		}
		return items;
	}

	/**
	 * 查询数据项
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @param sortOrder
	 * @return
	 */
	public final List queryItems(final String selection,
			final String[] selectionArgs, final String sortOrder) {
		// queryItems adds no grouping, queryItemsWithOrder adds a null count, and queryItemsFull
		// hands all five arguments to BaseDao.query.
		return this.queryItemsWithOrder(selection, selectionArgs, null,
				sortOrder);
	}

	public final List queryItemsWithOrder(final String selection,
			final String[] selectionArgs, final String groupby,
			final String sortOrder) {
		return this.queryItemsFull(selection, selectionArgs, groupby,
				sortOrder, null);

	}

	/**
	 * 筛选查询
	 * 
	 * @param selection
	 * @param selectionArgs
	 * @param groupby
	 * @param sortOrder
	 * @param count
	 * @return
	 */
	public final List queryItemsFull(final String selection,
			final String[] selectionArgs, final String groupby,
			final String sortOrder, final String count) {
		return this.database.query(selection, selectionArgs, groupby,
				sortOrder, count);
	}

	/**
	 * 将item存入数据库
	 * 
	 * @param item
	 * @return 是否储存成功
	 */
	public final boolean insertItem(final BaseBean item) {
		return this.database.insertEntity(item);
	}

	/**
	 * @param item
	 *            item
	 */
	public final void loadFromPreferences(final BaseBean item) {
		this.database.loadFromPreferences(item);
	}

	/**
	 * 从数据库移除item
	 * 
	 * @param item
	 * @return
	 */
	public final boolean removeFromStore(final BaseBean item) {
		return this.database.deleteEntity(item);
	}

	/**
	 * 按条件获取远程数据
	 * 
	 * @param query
	 */
	public final void fetchWhere(final String query) {
		// The query string becomes the request id through getIdPrefixed.
		HttpCallback getCall = newLoadingTask();
		this.database.getApplication().requestWithDeviceId(
				this.database.getIdPrefixed(query), null, getCall,
				ImageAction.normaldata);
	}

	/**
	 * Shared by loadImage, syncAll and syncFrom; the SyncItemsTask it builds replaces items with
	 * the parsed response without writing to the database.
	 */
	private HttpCallback newBlockingTask() {
		HttpCallback postCall = new SyncItemsTask(this,
				this.database.getApplication());
		postCall.setMessage(this.database.getApplication().getString(
				R.string.label_uploading_data));
		// Only a dialog that already exists is made non-cancelable; this method creates none
		// itself.
		if (postCall.progressDialog != null)
			postCall.progressDialog.setCancelable(false);
		return postCall;
	}

	private HttpCallback newLoadingTask() {
		return new HttpCallback(
				this.database.getApplication());
	}

	/**
	 * 根據post數組以數據流發送至服務器.
	 * 
	 * @param uri
	 *            地址
	 * @param list
	 *            列表
	 * @param activity
	 */
	public final void postList(final String uri, final List list,
			final BaseActivity activity) {
		HttpCallback postCall = newLoadingTask();
		postCall.createProgressDialog(activity);
		postCall.setMessage(this.database.getApplication().getString(
				R.string.label_uploading_data));
		// The list is serialised by the DAO and sent as the request body.
		this.database.getApplication().requestWithDeviceId(uri,
				this.database.listToJson(list), postCall,
				ImageAction.normaldata);
	}

	/**
	 * 上传obj
	 * 
	 * @param item
	 */
	public final void postObject(final BaseBean item) {
		// The request id comes from getIdPrefixed with no query, and the body is the item as JSON.
		HttpCallback postCall = newLoadingTask();
		this.database.getApplication().requestWithDeviceId(
				this.database.getIdPrefixed(null),
				this.database.toJson(item), postCall, ImageAction.normaldata);
	}

	/**
	 * 上传obj.
	 * 
	 * @param item
	 */
	public final void putObject(final BaseBean item) {
		// Same as postObject except that the request id is the DAO's getSortOrder value.
		HttpCallback postCall = newLoadingTask();
		this.database.getApplication().requestWithDeviceId(
				this.database.getSortOrder(),
				this.database.toJson(item), postCall, ImageAction.normaldata);
	}

	/**
	 * 更新所有数据到数据库
	 * 
	 * @param list
	 */
	public final boolean saveAll(final List list) {
		return this.database.updateAll(list);
	}

	/**
	 * 得到远程图片
	 * 
	 * @param img_url
	 */
	public final void loadImage(final String img_url) {
		// Uses the downLoadImage action with a SyncItemsTask, so the response is handed to
		// reloadItems as JSON.
		HttpCallback getCall = newBlockingTask();
		this.database.getApplication().sendRequest(img_url, null, getCall,
				ImageAction.downLoadImage);
	}

	/**
	 * 获取远程数据
	 */
	public final void syncAll() {
		HttpCallback getCall = newBlockingTask();
		this.database.getApplication().requestWithDeviceId(
				this.database.getIdPrefixed(null), null, getCall,
				ImageAction.normaldata);
	}

	/**
	 * 从指定地址获取远程数据
	 * 
	 * @param url
	 */
	public final void syncFrom(final String url) {
		HttpCallback getCall = newBlockingTask();
		this.database.getApplication().requestWithDeviceId(url, null,
				getCall, ImageAction.normaldata);
	}

	/**
	 * 根据id得到数据项,结果会被缓存
	 * 
	 * @param id
	 */
	public final BaseBean findById(final String id) {
		// Hashtable rejects null keys, so a null id throws NullPointerException here; ids and
		// names share this one map.
		BaseBean item = this.cache.get(id);
		if (item == null) {
			// LIKE matching makes % and _ in id act as wildcards, and the first matching row wins.
			List result = this.database.queryWhere("_id like ? ",
					new String[] { id });
			// Only hits are cached, so a missing id is queried again on each call.
			if (result.size() > 0) {
				item = (BaseBean) result.get(0);
				cache.put(id, item);

			}
		}
		return item;
	}

	/**
	 * 类似于findById方法.
	 * 
	 * @param name
	 * @return
	 */
	public final BaseBean findByName(final String name) {
		// Same lookup as findById against the name column, cached in the same map.
		BaseBean item = this.cache.get(name);
		if (item == null) {
			List result = this.database.queryWhere("name like ? ",
					new String[] { name });
			if (result.size() > 0) {
				item = (BaseBean) result.get(0);
				cache.put(name, item);

			}
		}
		return item;
	}

	public final List queryWhere(String selection, String[] args) {
		return queryItemsWithOrder(selection, args, null, null);
	}

	public final BaseDao getDatabase() {
		return this.database;
	}

	/**
	 * True as soon as items is non-null, so an empty list assigned by a task still counts.
	 */
	public final boolean hasItems() {
		return this.items != null;
	}

}
