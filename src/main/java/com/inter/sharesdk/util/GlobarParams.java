package com.inter.sharesdk.util;

import java.util.ArrayList;
import java.util.List;

public class GlobarParams {

	/**
	 * Raw, unsynchronized lists shared across the whole process.
	 */
	public static ArrayList uris = new ArrayList();
	
	public static List urls = new ArrayList();
}
