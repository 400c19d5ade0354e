/*
 * Tells the vegetable dialog whether it edits an existing item or adds a new one.
 */
package com.eltazo.myview.dialog;

public enum DialogMode
{
	type_edit, type_add;
	private DialogMode()
	{
	}

}
