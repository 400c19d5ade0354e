/*
 * Lists recorded sales and their totals, filtered by a column chosen in the spinner. setFilter
 * switches between a keyword box and a start/end time pair, stores the column and hint, and
 * reloads the tab bar with values of that column. Picking a tab runs filterByItem, and search
 * builds either a like query or a time-range query. Every query goes through
 * recordAdapter.queryTotals with AppConstants.filterChecked added and newest records first.
 */
package com.eltazo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltazo.adapter.SaleRecordAdapter;
import com.eltazo.adapter.UnitSpinnerAdapter;
import com.eltazo.callback.EmptyValueCallback;
import com.eltazo.callback.ItemCallback;
import com.eltazo.callback.LoadMoreScrollListener;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CartBean;
import com.eltazo.model.DetailBean;
import com.eltazo.myview.dialog.DateTimeDialog;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.myview.dialog.SaleDetailDialog;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class SaleRecordActivity extends BaseActivity{
	private ListView recordList;
	TextView totalMoneyView;
	EditText searchEdit;
	private Button searchButton;
	private Button deleteButton;
	Button startTimeButton;
	Button endTimeButton;
	private View timeLayout;
	private Spinner filterSpinner;
	
	SaleRecordAdapter recordAdapter;
	DateTimeDialog startDialog;
	DateTimeDialog endDialog;
	MessageDialog messageDialog;
	SaleDetailDialog detailDialog;
	private LoadMoreScrollListener scrollListener;
	MessageDialog confirmDialog;
	
	/**
	 * These are the default filter column and hint; onResume reapplies whichever pair is current.
	 */
	String filterColumn = ShoppingDetailDao.memberIdColumn;
	private int hintRes = R.string.alert_member;
	
	private View.OnClickListener clickListener = new RecordClickListener(this);
	EmptyValueCallback startTimeCallback = new SaleTotalUpdater(this);
	EmptyValueCallback endTimeCallback = new SaleCountUpdater(this);
	EmptyValueCallback deleteConfirmCallback = new DeleteConfirmCallback(this);
	EmptyValueCallback deleteRecordCallback = new DeleteRecordCallback(this);
	EmptyValueCallback deleteAllCallback = new DeleteAllCallback(this);
	
	private ItemCallback recordCallback = new SaleRecordCallback(this);
	private AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);
	private AdapterView.OnItemSelectedListener spinnerListener = new SearchSpinnerListener(this);

	/**
	 * 按输入的关键字查询记录，按时间过滤且已选起止时间时按时间段查询！
	 */
	static void search(SaleRecordActivity activity){
		// Quotes are doubled and the keyword is wrapped in % wildcards, so ab matches any value
		// containing ab. An empty keyword gives like '%%', which matches any non-null value.
		String keyword = activity.searchEdit.getText().toString().replace("'", "''");
		String where = activity.filterColumn + " like '%" + keyword + "%' and " + AppConstants.filterChecked;
		// The time range applies only when the time column is selected and both dialogs already
		// exist. Otherwise the keyword query above is kept, even on the time column.
		if(ShoppingDetailDao.vtimeColumn.equals(activity.filterColumn) && activity.startDialog != null && activity.endDialog != null){
			where = String.format(activity.filterColumn + " between '%s' and '%s' and " + AppConstants.filterChecked,
					activity.startDialog.getDateTime().formatTime(DateFormats.dateTimeFormat),
					activity.endDialog.getDateTime().formatTime(DateFormats.dateTimeFormat));
		}
		activity.recordAdapter.queryTotals(where, AppConstants.orderByTimeDesc);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salerecord);
		helper.addTopRightView(R.layout.salerecord_filter);
		helper.setTitleRes(R.string.label_salerecord);
		recordList = (ListView) findViewById(R.id.saleRecordLV);
		filterSpinner = (Spinner) findViewById(R.id.btnFilter);
		totalMoneyView = (TextView) findViewById(R.id.tvTotalMoney);
		searchEdit = (EditText) findViewById(R.id.etSearch);
		searchButton = (Button) findViewById(R.id.btnSearch);
		deleteButton = (Button) findViewById(R.id.btnDelete);
		startTimeButton = (Button) findViewById(R.id.btnStartTime);
		endTimeButton = (Button) findViewById(R.id.btnEndTime);
		timeLayout = findViewById(R.id.timelayout);
		recordAdapter = new SaleRecordAdapter(this,recordCallback);
		scrollListener = new LoadMoreScrollListener(recordAdapter);

		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(itemClickListener);
		
		filterSpinner.setOnItemSelectedListener(spinnerListener);
		searchButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		startTimeButton.setOnClickListener(clickListener);
		endTimeButton.setOnClickListener(clickListener);
		recordList.setOnScrollListener(scrollListener);
		// Uses activity, which is set in BaseActivity.onCreate, so this line must stay after
		// super.onCreate.
		filterSpinner.setAdapter(new UnitSpinnerAdapter(activity,buildFilterOptions()));
		// Creates tabController with no categories. setFilter in onResume then fills it through
		// loadTabs, which relies on this call having run first.
		setCategories(null);
	}


	final void setFilter(String column,int hintRes){
		// The time column shows the start/end button row and hides the keyword box; any other
		// column does the reverse.
		if(column.equals(ShoppingDetailDao.vtimeColumn)){
			timeLayout.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
		}else{
			timeLayout.setVisibility(View.GONE);
			searchEdit.setVisibility(View.VISIBLE);
		}
		this.hintRes = hintRes;
		this.filterColumn = column;
		searchEdit.setHint(this.hintRes);
		// The tab bar is reloaded for the current column on every call, which includes every
		// onResume.
		tabController.loadTabs(AppConstants.filterChecked, this.filterColumn);
	}
	
	private List buildFilterOptions(){
		List result = new ArrayList();
		String[] options = getResources().getStringArray(R.array.salrecord_options);
		for(int i = 0 ; i < options.length ; i++){
			// Each option's id is its index as a string, "0" for the first entry.
			CartBean option = new CartBean(String.valueOf(i),options[i]);
			result.add(option);
		}
		return result;
	}
	
	@Override
	final void filterByItem(BaseBean item) {
		String itemId = item.getItemId();
		
		// For a DetailBean, the compared value is the name that matches the current column, such
		// as the member's name for the member column or the vegetable's category name for the
		// category column. Other items use their own id.
		if(item instanceof DetailBean){
			DetailBean detailBean = (DetailBean)item;
			if(filterColumn.equals(ShoppingDetailDao.memberIdColumn)){
				itemId = detailBean.getMember().getName();
			}else if(filterColumn.equals(ShoppingDetailDao.nameColumn)){
				itemId = detailBean.getName();
			}else if(filterColumn.equals(ShoppingDetailDao.userIdColumn)){
				itemId = detailBean.getUser().getName();
			}else if(filterColumn.equals(ShoppingDetailDao.categoryIdColumn)){
				itemId = detailBean.getVegetable().getCategory().getName();
			}else if(filterColumn.equals(ShoppingDetailDao.vidColumn)){
				itemId = detailBean.getVegetable().getName();
			}
		}
		
		// Exact like match with quotes doubled. A null id becomes the text null through
		// String.valueOf.
		String where = filterColumn + " like '"+String.valueOf(itemId).replace("'", "''")+"' and "+AppConstants.filterChecked;
		// On the time column the match covers the whole day: a date D formatted with dateFormat
		// gives between 'D 00:00:00' and 'D 23:59:59'.
		if(filterColumn.equals(ShoppingDetailDao.vtimeColumn)&&item instanceof DetailBean){
			itemId = ((DetailBean)item).formatShoppingTime(DateFormats.dateFormat);
			where = filterColumn+" between '"+itemId+" 00:00:00' and '"+itemId+" 23:59:59' and "+AppConstants.filterChecked;
		}
		recordAdapter.queryTotals(where, AppConstants.orderByTimeDesc);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume binds the helper's views first. The saved column and hint then restore
		// the filter controls and the tabs.
		setFilter(filterColumn, hintRes);
	}	
}
