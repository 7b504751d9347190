/*
 * Gson model of a sticker pack from the API; fields without an annotation use their own names as
 * JSON keys, and publisher_email and update_token map onto camel-case fields.
 */
package es.garterio.stickereditor.model;

import com.google.gson.annotations.SerializedName;

public class ApiStickerPack {

	@SuppressWarnings ({"unused", "MismatchedReadAndWriteOfArray"})
	public String[]     stickers;

	public String name;

	public String id;

	public String     icon;

	public String     publisher;

	@SerializedName ("publisher_email")
	public String     publisherEmail;

	@SerializedName ("update_token")
	public String updateToken;

	public boolean    searchable;

}
