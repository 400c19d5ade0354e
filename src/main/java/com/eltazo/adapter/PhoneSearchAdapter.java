/*
 * Backs a phone auto-complete field with a cursor over the device's contact phone rows. It starts
 * with all contacts sorted by display name, and each typed filter replaces the stored cursor with
 * rows whose name or number contains the text. Rows show the name in white, a picked row puts its
 * number into the field, and contactAt builds a MemberBean from a row.
 */
package com.eltazo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.eltazo.model.MemberBean;
import com.eltazo.util.AppConstants;

public final class PhoneSearchAdapter extends CursorAdapter {
	private Cursor cursor;
	private Context context;
	private LayoutInflater inflater;
	
	public PhoneSearchAdapter(Context context) {
		// LIKE with "%" matches any non-null display name, so the starting list is the whole
		// contact list.
		this(context, context.getContentResolver().query(Phone.CONTENT_URI, AppConstants.contactColumns, Phone.DISPLAY_NAME + " like ?", new String[] { "%" }, Phone.DISPLAY_NAME));
	}
	
	private PhoneSearchAdapter(Context context, Cursor c) {
		super(context, c);
		this.cursor = c;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public MemberBean contactAt(int index) {
		// contactAt reads the cursor stored by the latest filter query, so the index must come
		// from the list now shown.
		cursor.moveToPosition(index);
		String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
		
		String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
		
		MemberBean bean = new MemberBean();
		bean.setName(name);
		bean.setPhone(phoneNumber);
		
		return bean;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
		TextView tvName = (TextView) view;
		tvName.setText(name);
		tvName.setTextColor(Color.WHITE);
	}
	
	@Override
	public CharSequence convertToString(Cursor cursor) {
		// The phone number, not the name, is the text written into the field when a suggestion is
		// picked.
		return cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(android.R.layout.simple_dropdown_item_1line, null);
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		String selection = Phone.DISPLAY_NAME + " LIKE ? or " + Phone.NUMBER + " LIKE ?";
		// Example: typing "13" gives the pattern "%13%", matching names or numbers containing 13.
		String pattern = "%" + constraint + "%";
		cursor = context.getContentResolver().query(Phone.CONTENT_URI, null, selection, new String[] { pattern, pattern }, null);
		return cursor;
	}

	
}
