/*
 * Ordered list of string key-value pairs kept in two parallel lists aligned by index, so the i-th
 * key belongs to the i-th value, and every add and remove touches both lists together. Duplicate
 * keys are allowed, and lookups by key return the first match.
 */
package com.inter.sharesdk.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class InterParameters {
	private ArrayList<String> keys;
	private ArrayList<String> values;
	
	public InterParameters(){
		this.keys = new ArrayList<String>();
		this.values = new ArrayList<String>();
	}
	
	public void add(final String key, final int value) {
		keys.add(key);
		values.add(String.valueOf(value));
	}
	
	public void add(final String key, final long value) {
		keys.add(key);
		values.add(String.valueOf(value));
	}
	
	/**
	 * Pairs with a null or empty key or value are dropped silently, unlike with the int and long
	 * overloads; addAll goes through this method, so copying skips such pairs too.
	 */
	public void add(final String key, final String value) {
		
		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
			return;
		}
		keys.add(key);
		values.add(value);
	}
	
	public void addAll(InterParameters params) {
		for (int i = 0; i < params.size(); i++) {
			add(params.getKey(i), params.getValue(i));
		}
	}
	
	public void clear() {
		keys.clear();
		values.clear();
	}
	
	public String getKey(int index) {
		if (index >= 0 && index < keys.size()) {
			return keys.get(index);
		}
		// An out-of-range index gives an empty key here but null from getValue.
		return "";
	}

	public String getValue(int index) {
		if (index >= 0 && index < keys.size()) {
			return values.get(index);
		}
		return null;
	}
	
	public String getValue(String key) {
		int index = -1;
		if(keys.contains(key)){
			index = keys.indexOf(key);
		}
		if (index >= 0 && index < keys.size()) {
			return values.get(index);
		}
		return null;
	}
	
	public void remove(int index) {
		if (index < keys.size()) {
			keys.remove(index);
			values.remove(index);
		}
	}
	
	public void remove(String key) {
		int index = keys.indexOf(key);
		if (index >= 0) {
			keys.remove(index);
			values.remove(index);
		}
	}
	
	public int size() {
		return keys.size();
	}

	@Override
	public String toString() {
		return "InterParameters [mKeys=" + keys + ", mValues="
				+ values + "]";
	}
}
