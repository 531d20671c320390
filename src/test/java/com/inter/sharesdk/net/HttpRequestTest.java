/*
 * Checks the HTTP helpers against the test share center and against a bare local server. The first
 * test sends a GET through HttpAsyncTask and a form POST. The second test checks three things: how
 * the "content-type" parameter is handled, that a 500 reply still returns its body, and that a
 * request with nobody answering returns null. The second test routes requests through
 * TestSupport.proxyTo, first to its own server and then to port 1.
 */
package com.inter.sharesdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.model.InterParameters;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sharecenter.ShareCenterServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	/**
	 * Filled by the async task when the reply arrives; response stays null until then, which is
	 * what the test polls for.
	 */
	private final TestSupport.Answer listener = new TestSupport.Answer();

	@Test
	public void getAndPostThroughTheAsyncTaskReachTheCenter() throws Exception {
		ShareCenterServer center = TestSupport.startCenter();
		InterParameters params = new InterParameters();
		params.add("userCode", "YOUR_USER_CODE");
		params.add("accountId", 340);
		// The GET runs in the background, so the next line waits for listener.response rather than
		// reading it at once.
		new HttpAsyncTask(params, HttpRequest.GET, listener).execute("http://www.sharecenter.example/api/app/getUserAppList");
		TestSupport.waitFor(() -> listener.response != null);
		// The center lists two apps for this user code and account, so the appList array has
		// length 2.
		assertEquals(2, new JSONObject(listener.response).getJSONArray("appList").length());
		// The same params object is reused, so the POST carries userCode and accountId plus these
		// three entries.
		params.add("toAppIds", "22");
		// Non-ASCII text and an ampersand check that the form body is encoded so the center reads
		// the comment back unchanged.
		params.add("comment", "分享 & more");
		params.add("content-type", "application/x-www-form-urlencoded; charset=UTF-8");
		// httpPost blocks and returns the reply body; the center answers an accepted message with
		// errcode 1.
		assertEquals(1, new JSONObject(HttpRequest.httpPost("http://www.sharecenter.example/api/message/sendMessage", params)).getInt("errcode"));
		assertEquals("分享 & more", center.messages.get(0).fields.get("comment"));
		// The content-type entry is not sent to the center as a form field.
		assertFalse(center.messages.get(0).fields.containsKey("content-type"));
		center.stop();
	}

	@Test
	public void theContentTypeParameterBecomesTheHeaderAndANon200ReplyKeepsItsBody() throws Exception {
		// seen[0] keeps the Content-Type header and seen[1] the body of the latest request the
		// server received.
		String[] seen = new String[2];
		// Port 0 lets the system pick a free port, which getAddress reports afterwards.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen[0] = exchange.getRequestHeaders().getFirst("Content-Type");
			seen[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = "{\"errcode\":-9}".getBytes(StandardCharsets.UTF_8);
			// A 500 status with a JSON body, so the helpers are checked to return the body even
			// for a non-200 reply.
			exchange.sendResponseHeaders(500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// From here on, requests to the example host reach this local server.
		TestSupport.proxyTo(server.getAddress().getPort());
		InterParameters params = new InterParameters();
		params.add("a", "1");
		params.add("content-type", "text/plain");
		// One field plus content-type gives the body "a=1" and the header "text/plain", as the
		// next two assertions check.
		assertEquals("{\"errcode\":-9}", HttpRequest.httpPost("http://www.sharecenter.example/api/x", params));
		assertEquals("text/plain", seen[0]);
		assertEquals("a=1", seen[1]);
		// With a further field after content-type, the header is application/x-www-form-urlencoded
		// on this request.
		params.add("b", "2");
		HttpRequest.httpPost("http://www.sharecenter.example/api/x", params);
		assertEquals("application/x-www-form-urlencoded", seen[0]);
		assertEquals("{\"errcode\":-9}", HttpRequest.httpGet("http://www.sharecenter.example/api/x", params));
		server.stop(0);
		// After the server stops, the proxy points at port 1 and httpGet returns null instead of
		// throwing.
		TestSupport.proxyTo(1);
		assertNull(HttpRequest.httpGet("http://www.sharecenter.example/api/x", params));
	}
}
