/*
 * Sends GET and POST requests to the share API endpoints listed here through Apache HttpClient and
 * returns the response body as a string. Each call builds its own client and connection manager
 * through createHttpClient and shuts that manager down in finally, so no connection outlives one
 * request. readResponse drains the entity, unzips it when the server sends gzip, and decodes the
 * bytes with the shared static charset. Both request methods set that charset to UTF-8 before
 * reading. Exceptions are printed and give a null result, while non-200 bodies are returned like
 * normal ones.
 */
package com.inter.sharesdk.net;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.util.NetStateManager;
import com.inter.sharesdk.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpRequest {
	/**
	 * Shared by all calls; httpGet and httpPost both set it to UTF-8 before calling readResponse,
	 * its only reader.
	 */
	private static String charset = "GBK";
	public static final String DOMAIN = "http://www.share-api.example/";
	public static final String DOMAIN_IMG = "http://www.share-api.example";
	
	// 请求方式
	public static final String GET = "GET";
	public static final String POST = "POST";
	
	// 分享接口
	public final static String GET_VERSION_HISTORY = DOMAIN+"api/setting/getVersionHistory";
	public static final String CHECK_VERSION = DOMAIN+"api/setting/checkClientVersion";
	public static final String SEND_FILE = DOMAIN+"api/message/sendMessageByUpload_File";
	public static final String SEND_PCITURE = DOMAIN+"api/message/sendMessageByUpload";
	public static final String SHARE_MESSAGE = DOMAIN+"api/message/sendMessage";
	
	public static final String REG_IDENTIFY_CODE = DOMAIN+"api/account/pub/mobile/sendCaptcha"; 
	public static final String LOGIN_BY_MACHINE_CODE = DOMAIN+"api/account/pub/login_MC";
	public static final String RESET_ACCOUNT_PWD = DOMAIN+"api/account/pub/mobile/pwd/checkCaptcha";
	public static final String SEND_RANDOM_AUTH_CODE= DOMAIN+"api/account/pub/mobile/checkRandString";
	
	public static final String USER_LOGIN= DOMAIN+"api/account/pub/login";
	public static final String OAuthUrl= DOMAIN+"api/oAuth/startOAuth";
	public static final String CANCELOAUTH= DOMAIN+"api/oAuth/cancelOAuth";
	public static final String UPDATE_APP_AUTHED_LIST= DOMAIN+"api/app/updateUserAppList";
	public static final String DELETE_APP_AUTHED_LIST= DOMAIN+"api/app/deleteUserApp";
	public static final String GET_APP_AUTHED_LIST= DOMAIN+"api/app/getUserAppList";
	public static final String GET_APP_LIST= DOMAIN+"api/app/getAllAppList";
	public static final String GET_SHAREAPP_LIST= DOMAIN+"api/app/getShareAppList";
	public static final String GET_APPS_BY_TYPE= DOMAIN+"api/app/getAppsByType";
	public static final String GET_APP_BY_TYPE= DOMAIN+"api/app/getAppType";
	public static final String GET_RECORD_LIST= DOMAIN+"api/record/getRecordList";
	public static final String GET_RECORD_COUNT_LIST= DOMAIN+"api/record/getRecordCountList";
	public static final String DELETE_SHARE_RECORD= DOMAIN+"api/record/deleteRecord";
	
	/**
	 * 读返回结果
	 * @param response
	 * @return
	 * @throws IOException 读取中断时，交给请求方法按失败返回
	 */
	private static String readResponse(HttpResponse response) throws IOException {
		String result = "";
		HttpEntity entity = response.getEntity();
		InputStream inputStream = null;
		try {
			inputStream = entity.getContent();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			Header header = response.getFirstHeader("Content-Encoding");
			// Matches any Content-Encoding value containing gzip, ignoring case, and wraps the
			// stream so the loop below reads unzipped bytes; closing the wrapper in finally also
			// closes the raw stream beneath it.
			if (header != null	&& header.getValue().toLowerCase().indexOf("gzip") > -1) {
				inputStream = new GZIPInputStream(inputStream);
			}
			// Read response into a buffered stream
			int readBytes = 0;
			byte[] sBuffer = new byte[512];
			// Copies in 512-byte chunks until read returns -1 at end of stream, so the whole body
			// is held in memory before decoding.
			while ((readBytes = inputStream.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, readBytes);
			}
			// Return result from buffered stream
			result = new String(content.toByteArray(), charset);
		} catch (IllegalStateException e) {
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		// Stays empty when getContent throws IllegalStateException, because that exception is
		// caught with no handling.
		return result;
	}

	/**
	 * The charset argument only decides whether UTF-8 is set as the content charset; any other
	 * value leaves the library default. If building the tuned client throws, a plain
	 * DefaultHttpClient with default settings is returned instead.
	 */
	private static HttpClient createHttpClient(String charset) {
		HttpClient client = null;
		try {
			// standard params
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
			HttpConnectionParams.setSoTimeout(params, 10 * 1000);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			if (charset.equals("UTF-8")) {
				HttpProtocolParams.setContentCharset(params, "UTF-8");
			}
			// 网络请求线程安全
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Only plain http on port 80 is registered, which matches the http DOMAIN base of
			// every endpoint above.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
			// 设置参数
			HttpConnectionParams.setConnectionTimeout(params, 20000);// 连接超时时间
			HttpConnectionParams.setSoTimeout(params, 50000);// 数据请求超时时间
			client = new DefaultHttpClient(cm, params);
		} catch (Exception e) {
			client = new DefaultHttpClient();
		}
		return client;
	}
	
	/**
	 * get 请求
	 * @param url
	 * @param parameters
	 * @return
	 */
	public static String httpGet(String url,InterParameters parameters){
		charset = "UTF-8";
		HttpClient client = createHttpClient(charset);
		try {
			// Whatever NetStateManager.getAPN returns becomes this client's default proxy route.
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, NetStateManager.getAPN());
			// The ? is appended even when the encoded parameters are empty.
			String mURL = url+"?"+Utility.encodeUrl(parameters);
			HttpGet httpGet = new HttpGet(mURL);
			httpGet.setHeader("user-agent", "android");
			HttpResponse response = client.execute(httpGet);
			// A non-200 response is read and returned the same way as a 200 one, so callers get
			// the error body, not null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				String errorResult = readResponse(response);
				return errorResult;
			}
			return readResponse(response);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 每次请求有自己的连接管理器，用完关掉，连接随之释放
			client.getConnectionManager().shutdown();
		}
		// Reached only after an exception was caught and printed.
		return null;
	}
	
	public static String httpPost(String url,InterParameters params){
		HttpClient client;
		String result = null;
		// Set before any reading so the response is decoded as UTF-8, the same encoding used for
		// the request bytes below.
		charset = "UTF-8";
		client = createHttpClient(charset);
		try {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, NetStateManager.getAPN());
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("user-agent", "android");
			// A content-type entry in params is sent as the Content-Type header and removed from
			// params before they are encoded into the body.
			String contentType = params.getValue("content-type");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (contentType != null) {
				params.remove("content-type");
				httpPost.setHeader("Content-Type", contentType);
			} else {
				// Without that entry the body is sent as a form-urlencoded string.
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			}
			String query = Utility.encodeParameters(params);
			// Written as bytes in charset, which is UTF-8 at this point.
			baos.write(query.getBytes(charset));
			byte[] data = baos.toByteArray();
			baos.close();
			httpPost.setEntity(new ByteArrayEntity(data));
			HttpResponse response = client.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			// On a non-200 status the error body is kept in result and an InterException is built
			// from it and the status code. That exception is caught and printed right here, so the
			// caller still receives the error body as a normal return value.
			if (statusCode != HttpStatus.SC_OK) {
				try {
					result = readResponse(response);
					throw new InterException(result,statusCode);
				} catch (InterException e) {
					e.printStackTrace();
				}
			} else {
				result = readResponse(response);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shuts down this call's own connection manager after success or failure.
			client.getConnectionManager().shutdown();
		}
		// null when an exception was caught before result was set.
		return result;
	}
}
