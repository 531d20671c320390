/*
 * Converts between org.json text and plain HashMap and ArrayList trees, and pretty-prints JSON.
 * fromJson parses text into nested maps and lists, format pretty-prints that tree with tab
 * indentation, and fromHashMap turns a map tree back into compact JSON text. The private helpers
 * recurse in pairs: jsonObjectToMap and jsonArrayToList for parsing, mapToJsonObject and
 * listToJsonArray for building, formatMap and formatList for printing. Each public method catches
 * any Throwable, prints its stack trace, and returns an empty string or an empty map instead of
 * throwing.
 */
package com.inter.sharesdk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	//json格式化
	private String formatList(String layer, ArrayList list) {
		// Each element goes on its own line one tab deeper than layer, and the closing bracket
		// drops back to layer; e.g. a list of 1 and "a" at layer "" gives "[\n\t1,\n\t\"a\"\n]".
		StringBuffer sb = new StringBuffer();
		sb.append("[\n");
		String nlayer = layer + "\t";
		for (int i = 0, len = list.size(); i < len; i++) {
			Object obj = list.get(i);
			if (i > 0) {
				sb.append(",\n");
			}
			sb.append(nlayer);
			if (obj instanceof HashMap) {
				sb.append(formatMap(nlayer, (HashMap) obj));
			} else if (obj instanceof ArrayList) {
				sb.append(formatList(nlayer, (ArrayList) obj));
			} else if (obj instanceof String){
				// Only String values get surrounding quotes; numbers, booleans and other objects
				// are appended through their toString.
				sb.append('"').append(obj).append('"');
			} else {
				sb.append(obj);
			}
		}
		sb.append('\n').append(layer).append(']');
		return sb.toString();
	}

	private String formatMap(String layer, HashMap map) {
		StringBuffer sb = new StringBuffer();
		sb.append("{\n");
		String nlayer = layer + "\t";
		int i = 0;
		// Entries come out in HashMap iteration order, so the printed key order need not match the
		// input text.
		for (Object obj : map.entrySet()) {
			Map.Entry valuePair = (Map.Entry) obj;
			if (i > 0) {
				sb.append(",\n");
			}
		    sb.append(nlayer).append('"').append((String) valuePair.getKey()).append("\":");
		    Object value = valuePair.getValue();
		    if (value instanceof HashMap) {
		    	sb.append(formatMap(nlayer, (HashMap) value));
		    } else if (value instanceof ArrayList) {
		    	sb.append(formatList(nlayer, (ArrayList) value));
		    } else if (value instanceof String) {
		    	sb.append('"').append(value).append('"');
		    } else {
		    	sb.append(value);
		    }
		    i++;
		}
		sb.append('\n').append(layer).append('}');
		return sb.toString();
	}
	
	//JSON转对象
	
	private ArrayList jsonArrayToList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0, len = array.length(); i < len; i++) {
			// JSONObject.NULL elements stay in the list as they are, unlike in jsonObjectToMap,
			// where null members are dropped.
			Object obj = array.opt(i);
			if (obj instanceof JSONObject) {
				obj = jsonObjectToMap((JSONObject) obj);
			} else if (obj instanceof JSONArray) {
				obj = jsonArrayToList((JSONArray) obj);
			}
			list.add(obj);
		}
		return list;
	}
	
	private HashMap jsonObjectToMap(JSONObject obj) {
		HashMap map = new HashMap();
		Iterator it = obj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			Object value = obj.opt(key);
			// Keys whose value is JSON null are left out of the map entirely, so {"a":null}
			// becomes an empty map.
			if (JSONObject.NULL.equals(value)) {
				value = null;
			}
			if (value != null) {
				if (value instanceof JSONObject) {
					value = jsonObjectToMap((JSONObject) value);
				} else if (value instanceof JSONArray) {
					value = jsonArrayToList((JSONArray) value);
				}
				map.put(key, value);
			}
		}
		return map;
	}
	
	//对象转JSON
	
	private JSONArray listToJsonArray(ArrayList list) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = 0, len = list.size(); i < len; i++) {
			Object obj = list.get(i);
			// Nested maps and lists are converted recursively; any other value is passed to put as
			// it is.
			if (obj instanceof HashMap) {
				obj = mapToJsonObject((HashMap) obj);
			} else if (obj instanceof ArrayList) {
				obj = listToJsonArray((ArrayList) obj);
			}
			result.put(obj);
		}
		return result;
	}
	
	private JSONObject mapToJsonObject(HashMap map) throws JSONException {
		JSONObject json = new JSONObject();
		for (Object obj : map.entrySet()) {
			Map.Entry valuePair = (Map.Entry) obj;
			Object value = valuePair.getValue();
			if (value instanceof HashMap) {
				value = mapToJsonObject((HashMap) value);
			} else if (value instanceof ArrayList) {
				value = listToJsonArray((ArrayList) value);
			}
			json.put((String) valuePair.getKey(), value);
		}
		return json;
	}
	
	//API
	
	public String format(String json) {
		try {
			// Input goes through fromJson, so a top-level array is printed under the fakelist key,
			// and bad input gives an empty map, which prints as "{\n\n}" rather than "".
			return formatMap("", fromJson(json));
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public String fromHashMap(HashMap map) {
		try {
			return mapToJsonObject(map).toString();
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public HashMap fromJson(String json) {
		try {
			// A top-level array is wrapped as the value of a fakelist key because only a
			// JSONObject is parsed here; e.g. "[1,2]" becomes {"fakelist":[1,2]}.
			if (json.startsWith("[") && json.endsWith("]")) {
				json = "{\"fakelist\":" + json + "}";
			}
			return jsonObjectToMap(new JSONObject(json));
		} catch (Throwable e) {
			// Any failure, including a null json argument, yields a new empty map.
			e.printStackTrace();
			return new HashMap();
		}
	}
}
