/*
 * Plain holder of a feed item's type, identifier and position; the two-argument constructor leaves
 * position at 0.
 */
package es.garterio.stickereditor.model;

public class FeedEntry {

	public int    position;
	public String type;
	public String identifier;

	public FeedEntry () {
	}

	public FeedEntry (String type, String identifier) {
		this.type = type;
		this.identifier = identifier;
	}
}
