/*
 * Settings screen where six category entries, with ids "0" to "5", choose which child of a view
 * flipper is shown. onCreate binds the views and sends all button and toggle clicks to one shared
 * SettingClickListener. It also restores both toggles from preferences, prefills the share text
 * and loads the shop's fields into the list views. SettingClickListener, MemberSelectCallback and
 * SettingSaveCallback read the package-visible fields directly, so renaming or hiding those fields
 * breaks them.
 */
package com.eltazo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.eltazo.model.BaseBean;
import com.eltazo.model.MemberBean;
import com.eltazo.myview.ContactView;
import com.eltazo.myview.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

	private ViewFlipper flipper;
	private Button shareSmsButton;
	private Button wechatButton;
	private Button backupButton;
	private Button restoreButton;
	private Button modifyButton;
	private Button updateButton;
	/**
	 * Holds the share text, which is sent by SMS to the selected member.
	 */
	EditText shareEdit;
	private ContactView memberView;
	/**
	 * Each click writes their checked states to the preference keys isScaleOpen and isNeedSendMsg.
	 */
	ToggleButton scaleToggle,smsToggle;
	/**
	 * Set by MemberSelectCallback; it stays null until a member is picked, and the SMS share
	 * button does nothing while it is null.
	 */
	MemberBean selectedMember;
	/**
	 * Each view shows one shop field, and SettingSaveCallback reads the values back into
	 * app.shopInfo when saving.
	 */
	CustomListView shopNameView,introduceView,promotionView,customerPhoneView,
	mobileView,emailView,addressView,webSiteView,bankAccountView,alipayView;
	
	/**
	 * Created with the activity, so the listener already exists when onCreate registers it on the
	 * buttons.
	 */
	View.OnClickListener clickListener = new SettingClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		helper.setTitleRes(R.string.label_tab_setting);
		flipper = (ViewFlipper) findViewById(R.id.flipperSwitcher);
		shareSmsButton = (Button) findViewById(R.id.btnShareSMS);
		wechatButton = (Button) findViewById(R.id.btnWechatSMS);
		shareEdit = (EditText) findViewById(R.id.etShare);
		memberView = (ContactView) findViewById(R.id.myEtMember);
		modifyButton = (Button) findViewById(R.id.btnModify);
		smsToggle = (ToggleButton) findViewById(R.id.toggleSms);
		scaleToggle = (ToggleButton) findViewById(R.id.toggleScale);
		updateButton = (Button) findViewById(R.id.btnUpdateSoftware);
		backupButton = (Button) findViewById(R.id.btnBak);
		restoreButton = (Button) findViewById(R.id.btnRestore);
		shopNameView = (CustomListView) findViewById(R.id.clvShopName);
		introduceView = (CustomListView) findViewById(R.id.clvShopintrduce);
		promotionView = (CustomListView) findViewById(R.id.clvShopprom);
		customerPhoneView = (CustomListView) findViewById(R.id.clvShopCustomerPhone);
		mobileView = (CustomListView) findViewById(R.id.clvShopMobile);
		emailView = (CustomListView) findViewById(R.id.clvShopEmail);
		addressView = (CustomListView) findViewById(R.id.clvShopAddress);
		webSiteView = (CustomListView) findViewById(R.id.clvShopWebSit);
		bankAccountView = (CustomListView) findViewById(R.id.clvShopBankAccount);
		alipayView = (CustomListView) findViewById(R.id.clvShopAipay);
		
		modifyButton.setOnClickListener(clickListener);
		smsToggle.setOnClickListener(clickListener);
		scaleToggle.setOnClickListener(clickListener);
		shareSmsButton.setOnClickListener(clickListener);
		wechatButton.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
		backupButton.setOnClickListener(clickListener);
		restoreButton.setOnClickListener(clickListener);
    	
    	// Defaults apply when a key is missing: SMS sending is on and the scale is off.
    	smsToggle.setChecked(app.prefs.getBoolean("isNeedSendMsg", true));
    	scaleToggle.setChecked(app.prefs.getBoolean("isScaleOpen", false));
		
    	memberView.setCallback(new MemberSelectCallback(SettingActivity.this));
		
		
		// The ids double as flipper child indexes, so the entry with id "3" shows the fourth
		// child, and the list order must follow the flipper's children.
		List<BaseBean> categories = new ArrayList<BaseBean>(); 
		
		categories.add(new BaseBean("0",app.getString(R.string.label_shopname)));
		categories.add(new BaseBean("1",app.getString(R.string.label_about)));
		categories.add(new BaseBean("2",app.getString(R.string.label_sms)));
		categories.add(new BaseBean("3",app.getString(R.string.label_share)));
		categories.add(new BaseBean("4",app.getString(R.string.label_bak)));
		categories.add(new BaseBean("5",app.getString(R.string.label_checkupdate)));
		
		setCategories(categories);
		helper.addTopRightView(R.layout.contact_button);
		// The welcome string is followed directly by the download URL, with no separator.
		String value = getString(R.string.app_alert_welcome)+getString(R.string.app_downloadurl);
		shareEdit.setText(value);
		
		shopNameView.setValue(app.shopInfo.getName());
		introduceView.setValue(app.shopInfo.getIntroduce());
		promotionView.setValue(app.shopInfo.getPromotion());
		customerPhoneView.setValue(app.shopInfo.getTel());
		mobileView.setValue(app.shopInfo.getMobile());
		emailView.setValue(app.shopInfo.getEmail());
		addressView.setValue(app.shopInfo.getAddress());
		webSiteView.setValue(app.shopInfo.getWebsite());
		bankAccountView.setValue(app.shopInfo.getBankAccount());
		alipayView.setValue(app.shopInfo.getAlipay());
    }


	@Override
	protected final void filterByItem(BaseBean tag) {
		// Parses the record id as the child index, so id "2" shows child 2; a non-numeric id
		// throws NumberFormatException.
		flipper.setDisplayedChild(Integer.parseInt(tag.getItemId()));
	}

}
