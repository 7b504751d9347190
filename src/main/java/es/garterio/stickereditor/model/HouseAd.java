package es.garterio.stickereditor.model;

import java.util.Map;

import unnamed.JsonKey;

/**
 * Ad description read from JSON. Colors are kept as strings, so parsing them falls to whatever
 * renders the ad.
 */
public class HouseAd {

	@JsonKey ("countries")
	public String[] countries;

	@JsonKey ("url")
	public String url;

	@JsonKey ("package_name")
	public String packageName;

	@JsonKey ("text")
	public String text;

	@JsonKey ("text_color")
	public String textColor;

	@JsonKey ("text_size")
	public int textSize;

	@JsonKey ("background_color")
	public String backgroundColor;

	@JsonKey ("background_image")
	public String backgroundImage;

	@JsonKey ("localized_text")
	public Map<String, String> localizedText;

	@JsonKey ("icon")
	public String icon;

	@JsonKey ("desired_height")
	public int desiredHeight;
}
