/*
 * Gson model of two server flags saying whether new and updated packs are accepted.
 */
package es.garterio.stickereditor.model;

import com.google.gson.annotations.SerializedName;

public class CheckStatusResponse {

	@SerializedName ("accept_new_packs")
	public boolean acceptNewPacks;

	@SerializedName ("accept_updated_packs")
	public boolean acceptUpdatedPacks;

}
