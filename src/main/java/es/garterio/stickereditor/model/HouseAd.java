/*
 * Gson model of a house ad, with fields mapped from snake_case JSON keys: target countries, link,
 * package name, text styling, background, icon, desired height and localized texts.
 */
package es.garterio.stickereditor.model;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class HouseAd {

	@SerializedName ("countries")
	public String[] countries;

	@SerializedName ("url")
	public String url;

	@SerializedName ("package_name")
	public String packageName;

	@SerializedName ("text")
	public String text;

	@SerializedName ("text_color")
	public String textColor;

	@SerializedName ("text_size")
	public int textSize;

	@SerializedName ("background_color")
	public String backgroundColor;

	@SerializedName ("background_image")
	public String backgroundImage;

	/**
	 * String-to-string map read from JSON; like the other fields, it keeps its default when the
	 * key is absent, which is null here and 0 for the int fields.
	 */
	@SerializedName ("localized_text")
	public Map<String, String> localizedText;

	@SerializedName ("icon")
	public String icon;

	@SerializedName ("desired_height")
	public int desiredHeight;
}
