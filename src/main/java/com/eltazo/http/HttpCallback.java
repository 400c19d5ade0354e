/*
 * Receives the outcome of an HttpRequestTask and owns the progress dialog shown while the task
 * runs. The task registers itself here through setTask in its own constructor. onSuccess decodes
 * the response body as GBK text into result. onSuccess, onFailure and onCancel all call
 * task.abort, which dismisses the dialog and shuts down the HTTP client. Subclasses may override
 * onSuccess and onFailure.
 */
package com.eltazo.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.eltazo.EScaleApplication;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpCallback {		
			protected String result = null;
			public ProgressDialog progressDialog;
			protected EScaleApplication app;
			 private String message;
			 protected HttpRequestTask task;
			public HttpCallback(EScaleApplication app) {
					this.app=app;
			}
			public void onSuccess(Object response) {
				 result=parseResponse(response);
					task.abort();

			}
			private static String parseResponse(Object response) {
				
				HttpResponse httpResponse= (HttpResponse)response;
				String strBack = null;
				try {
					// If the body cannot be read or decoded, the stack trace is printed and null
					// is returned, so result becomes null.
					strBack = EntityUtils.toString(httpResponse.getEntity(), "GBK");
				} catch (Exception e) {
					e.printStackTrace();
				}				
								
				return strBack;
			}
			public void onFailure(int statusCode) {
				
				task.abort();	
			}
			public final void showProgress() {
				if (progressDialog != null) {
					progressDialog.show();
					progressDialog.setMessage(message);
				}
			}
			public final void createProgressDialog(Activity activity) {

				progressDialog = new ProgressDialog(activity);
			}


			 public final void onCancel() {
				 task.abort();
			}

			public final void setMessage(String message) {
				this.message = message;
			}

			public final void setTask(HttpRequestTask task) {
				this.task = task;
			}
}
