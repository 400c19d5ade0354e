/*
 * Compound view that pairs a phone-suggesting AutoCompleteTextView with an add button that opens a
 * contact list. Three paths report a BaseBean to the RecordCallback given to setCallback: choosing
 * a suggestion, choosing from the list dialog, and each edit of the text. Helper listener classes
 * in the package read its package-visible fields directly.
 */
package com.eltazo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.eltazo.R;
import com.eltazo.adapter.PhoneSuggestAdapter;
import com.eltazo.callback.RecordCallback;

public class ContactView extends LinearLayout {

	private LayoutParams itemParams = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
	AutoCompleteTextView input;
	private AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(
			this);

	private ImageButton addButton;
	private android.view.View.OnClickListener addClickListener = new AddContactClickListener(
			this);
	/**
	 * Must be set through setCallback before the user types or selects. Every listener calls it
	 * without a null check.
	 */
	RecordCallback callback;

	RecordCallback selectCallback = new ContactSelectCallback(this);

	PhoneSuggestAdapter adapter;

	/**
	 * Field initializers run after the super constructor, so getContext() already returns the
	 * context here.
	 */
	Context context = getContext();

	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; addView below supplies itemParams instead.
		View v = inflater.inflate(R.layout.cantcat_layout, null);

		input = (AutoCompleteTextView) v.findViewById(R.id.etMember);
		addButton = (ImageButton) v.findViewById(R.id.addPeople);

		adapter = new PhoneSuggestAdapter(context);
		input.setAdapter(adapter);
		// The platform treats a threshold of 0 as 1, so suggestions appear after the first
		// character.
		input.setThreshold(0);

		setGravity(Gravity.CENTER_VERTICAL);

		addButton.setOnClickListener(addClickListener);
		input.setOnItemClickListener(itemClickListener);
		this.addView(v, itemParams);

		input.addTextChangedListener(new SearchTextWatcher(this));
	}

	public final void setCallback(RecordCallback callback) {
		this.callback = callback;
	}
}
