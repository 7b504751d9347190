package es.garterio.stickereditor.model;

import unnamed.JsonKey;

/**
 * Server flags saying whether new and updated packs are accepted.
 */
public class CheckStatusResponse {

	@JsonKey ("accept_new_packs")
	public boolean acceptNewPacks;

	@JsonKey ("accept_updated_packs")
	public boolean acceptUpdatedPacks;

}
