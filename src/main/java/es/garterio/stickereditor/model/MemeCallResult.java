package es.garterio.stickereditor.model;

import java.util.List;

import unnamed.JsonKey;

public class MemeCallResult {

	/**
	 * The meme list arrives under the "MaterialWallpaper" key.
	 */
	@JsonKey("MaterialWallpaper")
	public List<Meme>  memes;

}
