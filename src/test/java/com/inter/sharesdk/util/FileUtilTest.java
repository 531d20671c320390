/*
 * Checks FileUtil's path, read and decode helpers, plus two helpers on DistributeActivity, against
 * small JPEGs that TestSupport writes into a temporary folder. Content uris are resolved through
 * ImageHomeActivityTest's MediaRows provider, which is fed a single path.
 */
package com.inter.sharesdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.ui.DistributeActivity;
import com.inter.sharesdk.ui.ImageHomeActivityTest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Decodes the bytes at full size, so the width shows what sampling the producing call applied.
	 */
	private static int width(byte[] jpeg) {
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
	}

	@Test
	public void uriToPathForFileAndMediaStoreUris() throws Exception {
		String path = TestSupport.writeJpeg(folder.newFile("a.jpg"), 4, 4);
		assertEquals(path, FileUtil.convertUir2Path(Uri.fromFile(new File(path)), RuntimeEnvironment.getApplication()));
		ImageHomeActivityTest.PICTURES.clear();
		// MediaRows returns one row per listed path whatever the uri, so row 0 is this file.
		ImageHomeActivityTest.PICTURES.add(path);
		Robolectric.setupContentProvider(ImageHomeActivityTest.MediaRows.class, "media");
		Uri content = Uri.parse("content://media/external/images/media/0");
		assertEquals(path, FileUtil.convertUir2Path(content, RuntimeEnvironment.getApplication()));
		// An http uri gives null.
		assertNull(FileUtil.convertUir2Path(Uri.parse("http://x/a.jpg"), RuntimeEnvironment.getApplication()));
		assertEquals("a.jpg", FileUtil.convertPathToName(path));
	}

	@Test
	public void scaledDecodeSamplesOnlyWhenBothSidesAreLarger() throws Exception {
		String wide = TestSupport.writeJpeg(folder.newFile("wide.jpg"), 400, 300);
		// 400 × 300 bounded by 100 × 100 comes back 100 wide, a quarter of the original width.
		assertEquals(100, width(FileUtil.readFile(wide, 100, 100)));
		// compressBitmap reads through a uri and applies the same bound.
		assertEquals(100, FileUtil.compressBitmap(Uri.fromFile(new File(wide)), 100, 100, RuntimeEnvironment.getApplication()).getWidth());
		String strip = TestSupport.writeJpeg(folder.newFile("strip.jpg"), 400, 50);
		// At 400 × 50 only the width exceeds 100, so no sampling happens and the full 400 comes
		// back.
		assertEquals(400, width(FileUtil.readFile(strip, 100, 100)));
	}

	@Test
	public void readsFilesAndEncodesJpeg() throws Exception {
		File file = folder.newFile("data.bin");
		Files.write(file.toPath(), new byte[] {7, 8, 9});
		assertArrayEquals(new byte[] {7, 8, 9}, FileUtil.readFile(file.getPath()));
		assertNull(FileUtil.readFile(new File(folder.getRoot(), "missing").getPath()));
		byte[] jpeg = FileUtil.bitmapToByteArray(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
		// 0xFF 0xD8 opens every JPEG stream, so the bitmap was encoded as JPEG.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		assertNull(FileUtil.bitmapToByteArray(null));
		assertArrayEquals(new byte[] {7, 8, 9}, DistributeActivity.readStream(new ByteArrayInputStream(new byte[] {7, 8, 9})));
		// Built with new rather than through Robolectric, so getPicFromBytes must work without a
		// started activity.
		DistributeActivity screen = new DistributeActivity();
		assertEquals(5, screen.getPicFromBytes(jpeg, null).getWidth());
		BitmapFactory.Options half = new BitmapFactory.Options();
		half.inSampleSize = 2;
		// inSampleSize 2 halves the 5-pixel width, rounded down to 2.
		assertEquals(2, screen.getPicFromBytes(jpeg, half).getWidth());
		assertNull(screen.getPicFromBytes(null, null));
	}
}
