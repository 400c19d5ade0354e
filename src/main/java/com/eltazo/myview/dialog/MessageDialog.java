/*
 * Shows a text message with confirm and cancel labels, and hands the bean and callback to the base
 * dialog.
 */
package com.eltazo.myview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.eltazo.R;
import com.eltazo.callback.ValueCallback;

public final class MessageDialog extends BaseDialog {

    private TextView messageView;

    public  MessageDialog(Context ctx, Object bean, ValueCallback callback) {
        super(ctx, callback, bean, R.layout.dialog_message);
    }

    /**
     * messageView is looked up in onCreate, so call this and setMessage only after the dialog has
     * been created, for example after show(); before that the view is null.
     */
    public final void setMaxLines(int maxLines) {
        messageView.setMaxLines(maxLines);
    }

    public final void setMessage(String text) {
        messageView.setText(text);
    }

    @Override
    protected final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        messageView = (TextView) findViewById(R.id.dialog_message);
        setConfirmText(context.getString(R.string.label_confirm));

        setCancelText(context.getString(R.string.label_cancel));
    }
}
