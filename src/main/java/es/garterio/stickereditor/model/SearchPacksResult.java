/*
 * Holds a search query, its numeric id and the matching pack identifiers.
 */
package es.garterio.stickereditor.model;

import java.util.List;

public class SearchPacksResult {

	public int          id;
	public String       query;
	public List<String> packIds;

}
