package com.inter.sharesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.util.GlobarParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import sharecenter.ShareCenterServer;

/** What a host gives the tests: the share center behind the device proxy, time, and files. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the share-center replacement and points the device proxy at it. */
	public static ShareCenterServer startCenter() throws IOException {
		ShareCenterServer center = new ShareCenterServer();
		proxyTo(center.start(0));
		// These static lists outlive a test; clearing them keeps one test's contents out of the
		// next.
		GlobarParams.urls.clear();
		GlobarParams.uris.clear();
		return center;
	}

	public static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the main looper until the condition holds (background requests post back to it). */
	public static void waitFor(BooleanSupplier condition) {
		// About 400 rounds of 25ms; the looper is idled before each check so posted results are
		// visible to the condition.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not met in time");
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A calling app's listener: keeps the reply. */
	public static class Answer implements RequestListener {
		/**
		 * volatile so a reply stored from another thread is seen by waitFor.
		 */
		public volatile String response;

		@Override
		public void onComplete(String response) {
			this.response = response;
		}

		/**
		 * Errors are dropped, so a failed request leaves response null and a waiting test times
		 * out.
		 */
		@Override
		public void onError(InterException e) {
		}

		@Override
		public void onIOException(IOException e) {
		}
	}

	/** A solid JPEG picture of the given size, written where the test says. */
	public static String writeJpeg(File file, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 60, 40));
		// Creates missing parent directories; returns the absolute path for callers that need a
		// file path.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getAbsolutePath();
	}
}
