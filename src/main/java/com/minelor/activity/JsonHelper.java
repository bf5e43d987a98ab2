package com.minelor.activity;

import org.json.JSONException;
import org.json.JSONObject;

/** A server answer: result "ok" is success (status 200), "list" maps to a model through its fromJson(JSONObject). */
class JsonHelper {
	final JSONObject json;

	JsonHelper(String result) throws JSONException {
		json = new JSONObject(result);
	}

	boolean isSuccess() {
		return "ok".equals(json.optString("result"));
	}

	int getStatusCode() {
		return isSuccess() ? 200 : 500;
	}

	Object getObject(Class<?> type) throws Exception {
		return type.getMethod("fromJson", JSONObject.class).invoke(null, json.getJSONObject("list"));
	}

	String getString(String key) {
		return json.optString(key);
	}
}
