/*
 * Helpers for an upload flow: turning a content or file URI into a filesystem path, reading a file
 * into bytes either as-is or downsampled and re-encoded as JPEG, and posting files plus text
 * parameters as a multipart/form-data POST. Both image-sizing methods use the same rule: read only
 * the bounds, pick a sample size from the width and height ratios, then decode again. The upload
 * methods build the request body by hand on an HttpURLConnection and return the response body
 * decoded as UTF-8. Most methods catch and print their failures and return null or an empty string
 * instead of throwing.
 */
package com.inter.sharesdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.Images;

import com.inter.sharesdk.model.InterParameters;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {
	/**
	 * 通过uri获取文件路径
	 */
	public static String convertUir2Path(Uri uri, Context context) {
		// The result is null for a null uri, for a scheme other than content or file, or for a
		// query with no rows.
		String path = null;
		if (uri != null) {
			if (uri.getScheme().compareTo("content") == 0) {
				ContentResolver cr = context.getContentResolver();
				// With no projection or selection, only the first row's DATA column is read.
				Cursor cursor = cr.query(uri, null, null, null, null);// 根据Uri从数据库中找
				// An empty cursor leaves the path null.
				if (cursor != null && cursor.moveToFirst()) {
					// getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
					// DATA column.
					int columnIndex = cursor
							.getColumnIndexOrThrow(Images.Media.DATA);
					path = cursor.getString(columnIndex);// 获取照片路径
					if (!path.startsWith("/mnt")) {
						// 不是从sdcard获取的
					}
				}
				// The cursor is closed whether or not a row was found.
				if (cursor != null) {
					cursor.close();
				}
			} else if (uri.getScheme().compareTo("file") == 0) {
				path = uri.toString().replace("file://", "");
				if (!path.startsWith("/mnt")) {
					// 不是从sdcard获取的
				}
			}
		}
		return path;
	}

	/**
	 * 根据路径生成文件名称
	 */
	public static String convertPathToName(String path) {
		// Takes only the last path segment; for example, /sdcard/images/a.jpg gives a.jpg. No file
		// is opened.
		return new File(path).getName();
	}

	/**
	 * 按目标宽高缩放采样读取uri对应的图片
	 */
	public static Bitmap compressBitmap(Uri uri, int w, int h, Context context) {
		// Returns null when the uri cannot be opened or decoded, because every exception is caught
		// and printed.
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight and allocates no pixels.
			opts.inJustDecodeBounds = true;
			try (InputStream bounds = context.getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(bounds, null, opts);
			}

			int height = opts.outHeight;
			int width = opts.outWidth;

			double inSampleSize = 1.0D;
			double ratio_width = (double) width / w;
			double ratio_height = (double) height / h;
			// The sample size is the larger ratio, but only when the smaller ratio is above 1, so
			// an image shrinks only when both sides exceed the target. For example, 4000×3000 into
			// 800×600 gives ratios 5.0 and 5.0, so 5; 2000×500 into 800×600 gives 2.5 and 0.83, so
			// it stays 1.
			if (ratio_height >= ratio_width && ratio_width > 1) {
				inSampleSize = ratio_height;
			} else if (ratio_width >= ratio_height && ratio_height > 1) {
				inSampleSize = ratio_width;
			}
			opts.inJustDecodeBounds = false;
			// Rounds to the nearest integer, so 2.5 becomes 3 and 2.4 becomes 2; BitmapFactory
			// then rounds the value down to a power of two, so 3 decodes as 2.
			opts.inSampleSize = (int) (inSampleSize + 0.5D);

			// Reopens the stream because the bounds pass consumed the first one; each is closed after
			// its pass.
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 将图片压缩为JPEG字节数组
	 */
	public static byte[] bitmapToByteArray(final Bitmap bitmap) {
		// A null bitmap gives null; otherwise the image is encoded as JPEG at quality 60 of 100,
		// which drops any alpha channel.
		byte[] bitmapBuffer = null;
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(CompressFormat.JPEG, 60, baos);
			bitmapBuffer = baos.toByteArray();
		}
		return bitmapBuffer;
	}

	/**
	 * 读取文件内容
	 */
	public static byte[] readFile(String imagePath) {
		// Reads the whole file into memory in 1024-byte chunks until end of stream, and returns
		// null if the file is missing or a read fails.
		try {
			FileInputStream is = new FileInputStream(new File(imagePath));
			byte[] b = new byte[1024];
			int n;
			ByteArrayOutputStream baostream = new ByteArrayOutputStream();
			while ((n = is.read(b)) != -1) {
				baostream.write(b, 0, n);
			}
			byte[] data = baostream.toByteArray();
			baostream.close();
			is.close();
			return data;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same downsampling rule as compressBitmap but decodes from a path, then re-encodes
	 * as JPEG at quality 60, so the bytes differ from the file even when no scaling happens. A
	 * file that cannot be decoded gives a null bitmap, and so a null result.
	 */
	public static byte[] readFile(String imagePath, int w, int h) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opts);

		int height = opts.outHeight;
		int width = opts.outWidth;

		double inSampleSize = 1.0D;
		double ratio_width = (double) width / w;
		double ratio_height = (double) height / h;
		if (ratio_height >= ratio_width && ratio_width > 1) {
			inSampleSize = ratio_height;
		} else if (ratio_width >= ratio_height && ratio_height > 1) {
			inSampleSize = ratio_width;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = (int) (inSampleSize + 0.5D);

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);

		return bitmapToByteArray(bitmap);
	}

	/**
	 * 上传多个文件及参数
	 */
	public static String uploadMultiFile(String urlStr,
			String[] files, InterParameters paramed) {
		// The same boundary goes into the Content-Type header and between every part, so it must
		// not occur inside any file or value sent.
		String BOUNDARY = "aifudao7816510d1hq";
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		// 最后一行数据
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
		String separator = PREFIX + BOUNDARY + LINEND;
		String requestResult = "";
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// 设置请求参数
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(
					conn.getOutputStream());
			byte[] data = null;
				
			// Each file becomes one part named file, carrying its bare file name; parts are
			// written in array order, and each file is read whole into memory before it is
			// written.
			for(String file:files ){
				data = FileUtil.readFile(file);
				dos.writeBytes(separator);// 标准分割符
				dos.writeBytes("Content-Disposition: form-data; " + "name=\"file\";"
						+ "filename=\"" + FileUtil.convertPathToName(file) + "\""
						+ LINEND);
				// This blank line ends the part headers, and the file bytes follow directly.
				dos.writeBytes(LINEND);
				dos.write(data, 0, data.length);
				dos.writeBytes(LINEND);// 回车这里不能少
			}
			// Text parameters come after all files, one part per entry in index order, with values
			// encoded in the platform default charset.
			for (int i = 0; i < paramed.size(); i++) {
				dos.writeBytes(separator);// 标准分割符
				dos.writeBytes("Content-Disposition: form-data; " + "name=\"" + paramed.getKey(i) + "\";"
						 + LINEND);
				dos.writeBytes(LINEND);
				byte[] buffer = (paramed.getValue(i)
						).getBytes();
				dos.write(buffer);
				dos.writeBytes(LINEND);// 回车这里不能少
			}

			// 结束标志位
			dos.write(end_data);
			dos.flush();
			// Asking for the response completes the request; the body is collected in 512-byte
			// reads and decoded as UTF-8.
			InputStream result = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] temp = new byte[512];
			int len = 0;
			while ((len = result.read(temp)) != -1) {
				baos.write(temp, 0, len);
			}
			requestResult = new String(baos.toByteArray(), "utf-8");
			dos.close();
			result.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure in building, sending or reading leaves the result as the empty string.
		return requestResult;
	}

	/**
	 * 按目标宽高压缩图片后上传多个文件及参数
	 */
	public static String uploadMultiFile(String urlStr,
			String[] files, InterParameters paramed, int w, int h) {
		String BOUNDARY = "aifudao7816510d1hq";
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		String requestResult = "";
		
		byte[] data = null;
		// 最后一行数据
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
		String separator = PREFIX + BOUNDARY + LINEND;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// 设置请求参数
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(
					conn.getOutputStream());
				
			for(String file:files ){
				// Each file is downsampled to fit w by h and re-encoded as JPEG before sending,
				// using the same rule as readFile(String, int, int).
				data = FileUtil.readFile(file, w, h);
				dos.writeBytes(separator);// 标准分割符
				dos.writeBytes("Content-Disposition: form-data; " + "name=\"file\";"
						+ "filename=\"" + FileUtil.convertPathToName(file) + "\""
						+ LINEND);
				dos.writeBytes(LINEND);
				dos.write(data, 0, data.length);
				dos.writeBytes(LINEND);// 回车这里不能少
			}
			for (int i = 0; i < paramed.size(); i++) {
				dos.writeBytes(separator);// 标准分割符
				dos.writeBytes("Content-Disposition: form-data; " + "name=\"" + paramed.getKey(i) + "\";"
						 + LINEND);
				dos.writeBytes(LINEND);
				byte[] buffer = (paramed.getValue(i)
						).getBytes();
				dos.write(buffer);
				
				dos.writeBytes(LINEND);// 回车这里不能少
			}

			// 结束标志位
			dos.write(end_data);
			dos.flush();
			InputStream result = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] temp = new byte[512];
			int len = 0;
			while ((len = result.read(temp)) != -1) {
				baos.write(temp, 0, len);
			}
			requestResult = new String(baos.toByteArray(), "utf-8");
			dos.close();
			result.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestResult;
	}
	
	/**
	 * Sends a caller-supplied byte array as the only file part under imgName, then the parameters,
	 * framed the same way as uploadMultiFile.
	 */
	public static String uploadMultiFileBit(String urlStr,String imgName,byte[] data,InterParameters paramed,int w,int h) {
		String BOUNDARY = "aifudao7816510d1hq";
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		String requestResult = "";
		try{
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		// 设置请求参数
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type",
				MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
		// 最后一行数据
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
		String separator = PREFIX + BOUNDARY + LINEND;
		DataOutputStream outputStream = new DataOutputStream(
				conn.getOutputStream());
		
		outputStream.writeBytes(separator);// 标准分割符
		outputStream.writeBytes("Content-Disposition: form-data; " + "name=\""
				+ "file\";" + "filename=\""+imgName+"\"");
		outputStream.writeBytes(LINEND);
		outputStream.writeBytes(LINEND);
		outputStream.write(data);
		outputStream.writeBytes(LINEND);// 回车这里不能少
		

		
		for (int i = 0; i < paramed.size(); i++) {
			outputStream.writeBytes(separator);// 标准分割符
			outputStream.writeBytes("Content-Disposition: form-data; " + "name=\"" + paramed.getKey(i) + "\";"
					 + LINEND);
			outputStream.writeBytes(LINEND);
			byte[] buffer = (paramed.getValue(i)
					).getBytes();
			outputStream.write(buffer);
			outputStream.writeBytes(LINEND);// 回车这里不能少
			// Each key and value is also printed to standard output.
			System.out.println(paramed.getKey(i));
			System.out.println(paramed.getValue(i));
		}
		
		// 结束标志位
		outputStream.write(end_data);
		outputStream.flush();
		InputStream result = conn.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] temp = new byte[512];
		int len = 0;
		while ((len = result.read(temp)) != -1) {
			baos.write(temp, 0, len);
		}
		requestResult = new String(baos.toByteArray(), "utf-8");
		outputStream.close();
		result.close();
		conn.disconnect();
		}catch(Exception e){
			e.printStackTrace();
		}
		return requestResult;
	}
	
	/**
	 * Builds the same request as uploadMultiFileBit, but takes no size arguments and prints
	 * nothing.
	 */
	public static String uploadMultiFileWx(String urlStr,String imgName,byte[] data,InterParameters paramed) {
		String BOUNDARY = "aifudao7816510d1hq";
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";

		String requestResult = "";
		try{
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		// 设置请求参数
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type",
				MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
		// 最后一行数据
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
		String separator = PREFIX + BOUNDARY + LINEND;
		DataOutputStream outputStream = new DataOutputStream(
				conn.getOutputStream());
		
		outputStream.writeBytes(separator);// 标准分割符
		outputStream.writeBytes("Content-Disposition: form-data; " + "name=\""
				+ "file\";" + "filename=\""+imgName+"\"");
		outputStream.writeBytes(LINEND);
		outputStream.writeBytes(LINEND);
		outputStream.write(data);
		outputStream.writeBytes(LINEND);// 回车这里不能少
		
		for (int i = 0; i < paramed.size(); i++) {
			outputStream.writeBytes(separator);// 标准分割符
			outputStream.writeBytes("Content-Disposition: form-data; " + "name=\"" + paramed.getKey(i) + "\";"
					 + LINEND);
			outputStream.writeBytes(LINEND);
			byte[] buffer = (paramed.getValue(i)
					).getBytes();
			outputStream.write(buffer);
			outputStream.writeBytes(LINEND);// 回车这里不能少
		}
		
		// 结束标志位
		outputStream.write(end_data);
		outputStream.flush();
		InputStream result = conn.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] temp = new byte[512];
		int len = 0;
		while ((len = result.read(temp)) != -1) {
			baos.write(temp, 0, len);
		}
		requestResult = new String(baos.toByteArray(), "utf-8");
		outputStream.close();
		result.close();
		conn.disconnect();
		}catch(Exception e){
			e.printStackTrace();
		}
		return requestResult;
	}

}
