package com.inter.sharesdk.util;

import java.util.ArrayList;
import java.util.List;

public class GlobarParams {

	/**
	 * Unsynchronized lists shared across the whole process.
	 */
	public static ArrayList<String> uris = new ArrayList<String>();
	
	public static List<String> urls = new ArrayList<String>();
}
