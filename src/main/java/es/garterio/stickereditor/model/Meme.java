/*
 * Gson model of a meme record read from Spanish-named JSON keys, with helpers for the visibility
 * flag and the image address.
 */
package es.garterio.stickereditor.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import unnamed.ServerEndpoints;

public class Meme {

	public String   id;

	@SerializedName ("image")
	public String   image;

	@SerializedName ("idioma")
	public String   language;

	@SerializedName ("votos")
	public String   votes;

	@SerializedName ("publico")
	private String publico;

	/**
	 * Only the exact string "1" counts as public; null and every other value do not.
	 */
	public boolean isPublic () {
		return "1".equals(publico);
	}

	/**
	 * Resolves image under the memes/stickers path; for example, "a.png" becomes
	 * BASE_URI/memes/stickers/a.png.
	 */
	public Uri getImageUri () {
		return ServerEndpoints.BASE_URI.buildUpon().appendPath("memes").appendPath("stickers").appendPath(image).build();
	}

}
