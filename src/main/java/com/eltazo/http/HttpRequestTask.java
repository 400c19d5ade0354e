/*
 * Sends one HTTP request on the thread that calls run and hands the result to an HttpCallback. The
 * request starts as a POST carrying an "upload" form field that holds the file name. For
 * uploadImage, that body is replaced by the named file under external storage; for downLoadImage,
 * the request becomes a GET to the same URL. A 200 status keeps the client's cookies and calls
 * onSuccess. Any other status, or an exception, calls onFailure, passing 0 when no response
 * arrived.
 */
package com.eltazo.http;

import android.os.Environment;
import android.os.Handler;

import com.eltazo.util.ImageAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public final class HttpRequestTask implements Runnable {
	
	private HttpResponse response;

	/**
	 * The Handler is created in a field initialiser, so it binds to the Looper of the thread that
	 * constructs the task; that thread must have a Looper, or the Handler constructor throws.
	 */
	public Handler handler = new RequestHandler(this);
	HttpCallback callback;
	private String url;
	private DefaultHttpClient client;
	private HttpRequestBase request;
	private CookieStore cookieStore = new BasicCookieStore();
	
	private String fileName;
	// 请求图片的操作类型 载入图片 上传图片
	private ImageAction requestType; 
	public HttpRequestTask(final String url, String fileName,HttpCallback callback,ImageAction requestType) {
		this.fileName =fileName;
		this.requestType = requestType;
		this.callback = callback;
		client = new DefaultHttpClient();
		callback.setTask(this);
		request=new HttpPost(url);
		this.url = url;
		// Sets only the connection timeout, 10000 ms (10 s); the socket read timeout is left at
		// the client default.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
	}
	  public final void abort() {

		  // Message 3 makes RequestHandler dismiss the progress dialog; shutting down the
		  // connection manager then ends the client.
		  handler.sendEmptyMessage(3);
		  client.getConnectionManager().shutdown();
	}
	 public final void setCookieStore(CookieStore cookieStore) {
	    	this.cookieStore = cookieStore;
	    }
	 
	@Override
	public final void run() {
		try {

			// Message 0 asks RequestHandler to show the progress dialog on the handler's thread
			// before the network call blocks this one.
			handler.sendEmptyMessage(0);
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair("upload", fileName));
			if (request instanceof HttpPost) {
				((HttpPost)request).setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			}
			if(requestType==ImageAction.uploadImage){
				//上传文件设置	
					File file =new  File(Environment.getExternalStorageDirectory(), "handershop"+File.separator+"head"+File.separator+fileName);
					FileEntity   entity = new FileEntity(file, "binary/octet-stream"); 
					entity.setContentType("binary/octet-stream");
				((HttpPost)request).setEntity(entity);
			}
			
			if(requestType==ImageAction.downLoadImage){
				//下载文件设置	
				request=new HttpGet(url);
			}
			client.setCookieStore(cookieStore);
			response = client.execute(request);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				cookieStore = client.getCookieStore();
				callback.onSuccess(response);
			} else {
				callback.onFailure(response.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			if (response != null) {
				callback.onFailure(response.getStatusLine().getStatusCode());
			} else {
				callback.onFailure(0);
			}
		}
	}
}
