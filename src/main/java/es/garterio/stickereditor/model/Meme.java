package es.garterio.stickereditor.model;

import android.net.Uri;

import unnamed.JsonKey;
import unnamed.ServerEndpoints;

public class Meme {

	public String   id;

	@JsonKey ("image")
	public String   image;

	@JsonKey ("idioma")
	public String   language;

	@JsonKey ("votos")
	public String   votes;

	/**
	 * Only the exact string "1" counts as public, and null gives false.
	 */
	@JsonKey ("publico")
	private String publico;

	public boolean isPublic () {
		return "1".equals(publico);
	}

	public Uri getImageUri () {
		return ServerEndpoints.BASE_URI.buildUpon().appendPath("memes").appendPath("stickers").appendPath(image).build();
	}

}
