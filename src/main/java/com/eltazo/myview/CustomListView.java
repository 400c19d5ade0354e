/*
 * Compound row that shows a title, a value and a clickable icon, with an optional divider beneath,
 * configured from XML attributes. Clicking the icon opens an EditDialog prefilled from
 * valueHolder, through ListViewClickListener. On confirm, ListViewCallback stores the trimmed
 * input back into valueHolder and displays it. The text value lives in valueHolder's extra field,
 * which getValue and setValue read and write. Its name field only feeds the hint shown when the
 * value is null.
 */
package com.eltazo.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltazo.AttrIds;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.ExtraBean;
import com.eltazo.myview.dialog.EditDialog;
import com.eltazo.util.DeviceUtils;

public class CustomListView extends LinearLayout {

	/**
	 * Creates no child views and reads no attributes; only the AttributeSet constructor builds
	 * them.
	 */
	public CustomListView(Context context) {
		super(context);
	}

	String title;
	private ImageView iconView, divider;
	private float textSize;

	private int titleColor;
	private int valueColor;
	ExtraBean valueHolder = new ExtraBean();
	TextView valueView;
	private TextView titleView;
	private LayoutParams titleParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * A base width of 120 px plus weight 1, so the value column grows into whatever space the
	 * title and icon leave free.
	 */
	private LayoutParams valueParams = new LayoutParams(
			120,
			LayoutParams.WRAP_CONTENT, 1.0f);
	private LayoutParams iconParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	/**
	 * Full width and 2 px high, for the divider line.
	 */
	private LayoutParams lineParams = new LayoutParams(
			LayoutParams.FILL_PARENT, 2);

	private LinearLayout container;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attribute indices within the styleable array
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				AttrIds.values);
		// These indices must match the order of attributes in AttrIds.values.
		titleColor = attributes.getColor(0,
				Color.BLUE);

		valueColor = attributes.getColor(1,
				Color.BLUE);

		// In pixels; the default is 1 px when the attribute is missing.
		textSize = attributes.getDimension(2, 1);

		title = attributes.getString(3);

		icon = attributes.getDrawable(4);

		showDivider = attributes.getBoolean(5, true);

		attributes.recycle();// 获得属性值后, 回收内存

		container = new LinearLayout(context);

		titleView = new TextView(context);
		valueView = new TextView(context);
		iconView = new ImageView(context);
		divider = new ImageView(context);
		titleView.setText(title);
		// Example: a textSize of 30 px gives 30 px text on large screens and 15 px elsewhere, for
		// both title and value.
		float titleSize = textSize;
		if (!DeviceUtils.isLargeScreen(getContext()))
			titleSize = textSize / 2;
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		titleView.setTextColor(titleColor);
		valueView.setTextColor(valueColor);

		iconView.setImageDrawable(icon);

		divider.setBackgroundResource(R.drawable.bg_line_h);
		setOrientation(VERTICAL);
		valueView.setGravity(Gravity.RIGHT);

		container.setGravity(Gravity.CENTER_VERTICAL);
		iconView.setOnClickListener(iconClickListener);
		// Padding is in raw pixels: 20 left and right, 10 top and bottom.
		titleView.setPadding(20, 10, 20, 10);
		iconView.setPadding(20, 10, 20, 10);
		container.addView(titleView, titleParams);
		container.addView(valueView, valueParams);
		container.addView(iconView, iconParams);
		this.addView(container);
		if (showDivider)
			this.addView(divider, lineParams);
	}

	/**
	 * Declared after the constructor, but field initializers run before its body, so the listener
	 * is non-null when it is attached to the icon.
	 */
	private OnClickListener iconClickListener = new ListViewClickListener(this);
	/**
	 * Created on the first icon click and reused afterwards.
	 */
	EditDialog editDialog;

	ValueCallback callback = new ListViewCallback(this);

	private Drawable icon;

	private boolean showDivider;

	/**
	 * Initialized before the constructor body, like the other field initializers.
	 */
	Context context = getContext();

	public final String getValue() {
		return valueHolder.getExtra();
	}

	// a null value shows the "not set" hint instead
	public final void setValue(String value) {
		valueHolder.setExtra(value);
		if (value == null) {
			// The hint uses the holder's name when one is set, and otherwise the alert_unsetting
			// string, formatted into alert_setting. getValue then returns null.
			String pre = valueHolder.getName();
			if (pre == null)
				pre = context.getString(R.string.alert_unsetting);
			value = String.format(context.getString(R.string.alert_setting), pre);
			valueView.setText(value);
		} else {
			// Reads the value back from the holder, so the text shown always matches what getValue
			// returns.
			value = valueHolder.getExtra();
			valueView.setText(value);
		}
	}
}
