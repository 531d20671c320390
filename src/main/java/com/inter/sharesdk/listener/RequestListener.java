/*
 * Callback contract for a request: the response text on success, or an InterException or an
 * IOException on failure.
 */
package com.inter.sharesdk.listener;

import com.inter.sharesdk.exception.InterException;

import java.io.IOException;

public interface RequestListener{
	
	public void onComplete(String response);
	
	public void onError(InterException e);
	
	public void onIOException(IOException e);
}
