/*
 * Runs one HttpRequest call off the UI thread. doInBackground uses the first execute argument as
 * the URL and calls httpGet when the method is GET (any letter case) or httpPost for any other
 * method. onPostExecute passes the body, or null after a failure, to the listener.
 */
package com.inter.sharesdk.net;

import android.os.AsyncTask;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;

public class HttpAsyncTask extends AsyncTask<String, Void, String>{
	private RequestListener listener;
	private String method;
	private InterParameters parameters;
	
	public HttpAsyncTask(InterParameters parameters,String method, RequestListener listener) {
		super();
		this.parameters=parameters;
		this.listener = listener;
		this.method=method;
	}

	@Override
	protected String doInBackground(String... params) {
		String url=params[0];
		if(method.equalsIgnoreCase(HttpRequest.GET)){
			return HttpRequest.httpGet(url, parameters);
		}else {
			return HttpRequest.httpPost(url, parameters);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);	
		listener.onComplete(result);
	}
}
