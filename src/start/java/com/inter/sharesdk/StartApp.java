/*
 * Runs one share end to end under Robolectric. It starts the share-center server on a free port
 * and routes HTTP through it as a proxy. It then fills the launcher's form, clicks the button and
 * waits for a toast. Finally it prints the toast and each stored message and saves a screenshot;
 * native graphics mode makes the drawn screen hold real pixels.
 */
package com.inter.sharesdk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.inter.sharesdk.util.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sharecenter.ShareCenterServer;

/**
 * The start (README): runs the launcher under Robolectric against the share-center replacement,
 * types -Dtitle, -Dcontent, -Dcomment, -Dimg and -Durl into its form, presses 分享, and prints the
 * toast and the message the replacement stored; the screen goes to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShareCenterServer center = new ShareCenterServer();
		// Port 0 lets the server pick a free port, which start returns. The proxy properties must
		// be set before the activity sends anything.
		int port = center.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(activity, R.id.et_title, System.getProperty("title", "Hello"));
		type(activity, R.id.et_content, System.getProperty("content", "A first share from the launcher"));
		type(activity, R.id.et_comment, System.getProperty("comment", "Look at this"));
		type(activity, R.id.et_img, System.getProperty("img", "http://www.sharehub.example/img/photo.png"));
		type(activity, R.id.et_url, System.getProperty("url", "http://www.sharehub.example/page"));
		activity.findViewById(R.id.btn).performClick();
		// Polls up to 200 times, 50 ms apart, for about ten seconds, idling the main looper so
		// that callbacks posted by background work can raise the toast. If time runs out, the
		// printed toast is null.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		for (ShareCenterServer.Message message : center.messages) {
			System.out.println("stored: " + message.path + " " + message.fields);
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		center.stop();
	}

	private static void type(MainActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
