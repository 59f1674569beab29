/*
 * Reads fields and model lists out of JSON text. getString and getInt read one field of an
 * org.json object and fall back to a default when it is absent or unreadable. The two list parsers
 * walk a JSON array and pick a model class for each element from its "type" field. Each element is
 * then mapped onto that class with fastjson, and bundle cards are parsed recursively into their
 * nested cards.
 */
package com.dranobex.api.utils;

import android.util.Log;

import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.model.question.QuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static String getString(JSONObject jsonObject, String paramName) {
		return getString(jsonObject, paramName, null);
	}

	/**
	 * A missing key or a failed read gives defaultValue. A key holding JSON null, or a value whose
	 * text is "null", gives null rather than the default. Any other value gives its toString text,
	 * so {"n":5} yields "5".
	 */
	public static String getString(JSONObject jsonObject, String paramName, String defaultValue) {
		String value = defaultValue;
		if (jsonObject.has(paramName)) {
			try {
				Object object = jsonObject.get(paramName);
				if (object == null) {
					value = null;
				} else {
					String strObject = object.toString();
					if ("null".equals(strObject)) {
						value = null;
					} else {
						value = strObject;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.d("JsonUtils", "parse error");
			}
		}
		return value;
	}

	public static int getInt(JSONObject jsonObject, String paramName) {
		return getInt(jsonObject, paramName, 0);
	}

	/**
	 * A value that org.json cannot turn into an int throws a JSONException, which is swallowed
	 * here, so defaultValue is returned.
	 */
	public static int getInt(JSONObject jsonObject, String paramName, int defaultValue) {
		int value = defaultValue;
		if (jsonObject.has(paramName)) {
			try {
				Object object = jsonObject.getInt(paramName);
				value = (Integer) object;
			} catch (JSONException e) {
			}
		}
		return value;
	}

	/**
	 * Throws JSONException if jsonData is not an array or an element has no "type". An element of
	 * an unrecognised type is added as an empty BaseNewsFeedModel, and "web_page" is read as
	 * ArticleModel, the same as "article".
	 */
	public static List<BaseNewsFeedModel> parseNewsFeedList(String jsonData) throws JSONException {
		List<BaseNewsFeedModel> items = new ArrayList<>();
		JSONArray jArr = new JSONArray(jsonData);
		if (jArr.length() != 0) {
			for (int i = 0; i < jArr.length(); i++) {
				JSONObject obj = jArr.getJSONObject(i);
				String type = obj.getString("type");

				if (type == null) {
					return items;
				}
				BaseNewsFeedModel baseNewsFeedModel = new BaseNewsFeedModel();
				if (type.equals("share")) {
					baseNewsFeedModel = com.alibaba.fastjson.JSON.parseObject(obj.toString(),
							NewsFeedModel.class);
				} else if (type.equals("question")) {
					baseNewsFeedModel = com.alibaba.fastjson.JSON.parseObject(obj.toString(),
							QuestionModel.class);
				} else if (type.equals("article")) {
					baseNewsFeedModel = com.alibaba.fastjson.JSON.parseObject(obj.toString(),
							ArticleModel.class);

				} else if (type.equals("web_page")) {
					baseNewsFeedModel = com.alibaba.fastjson.JSON.parseObject(obj.toString(),
							ArticleModel.class);
				}
				items.add(baseNewsFeedModel);

			}

			Log.i("newfeedsize", " -->" + items.size());
			return items;
		} else {
			return items;
		}
	}

	/**
	 * Cards of the list screens, each read as the model of its "type": bundle, brand, item, list,
	 * person, share or tag; a card of another type keeps only the common fields.
	 */
	public static List<com.dranobex.model.cherry_model.item.BaseCardModel> parseBaseCardList(String json) {
		List<com.dranobex.model.cherry_model.item.BaseCardModel> cards = new ArrayList<>();
		com.alibaba.fastjson.JSONArray array = com.alibaba.fastjson.JSON.parseArray(json);
		// A null array from fastjson gives an empty list instead of an exception.
		if (array == null) {
			return cards;
		}
		for (int i = 0; i < array.size(); i++) {
			com.alibaba.fastjson.JSONObject card = array.getJSONObject(i);
			String type = card.getString("type");
			// Example: a card with type "person" becomes UserSummaryModel, while a missing or
			// unknown type falls back to BaseCardModel.
			Class<? extends com.dranobex.model.cherry_model.item.BaseCardModel> model =
					"bundle".equals(type) ? com.dranobex.model.cherry_model.item.BundleModel.class
					: "brand".equals(type) ? com.dranobex.model.cherry_model.item.BrandModel.class
					: "item".equals(type) ? com.dranobex.model.cherry_model.ReviewItemModel.class
					: "list".equals(type) ? com.dranobex.model.cherry_model.item.ListModel.class
					: "person".equals(type) ? com.dranobex.model.cherry_model.UserSummaryModel.class
					: "share".equals(type) ? com.dranobex.model.cherry_model.item.ReviewModel.class
					: "tag".equals(type) ? com.dranobex.model.cherry_model.item.TagItemModel.class
					: com.dranobex.model.cherry_model.item.BaseCardModel.class;
			com.dranobex.model.cherry_model.item.BaseCardModel read = card.toJavaObject(model);
			// Because this method calls itself, bundles nested inside a bundle are expanded too.
			if (read instanceof com.dranobex.model.cherry_model.item.BundleModel) {
				// the cards of a bundle are read as the models of their own types too
				((com.dranobex.model.cherry_model.item.BundleModel) read).setModels(parseBaseCardList(card.getString("models")));
			}
			// Cards keep the order they have in the array.
			cards.add(read);
		}
		return cards;
	}
}
