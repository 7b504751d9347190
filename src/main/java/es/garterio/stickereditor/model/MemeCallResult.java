/*
 * Wraps the meme list that the response holds under the MaterialWallpaper key.
 */
package es.garterio.stickereditor.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemeCallResult {

	@SerializedName("MaterialWallpaper")
	public List<Meme>  memes;

}
