/*
 * The three states a Resource can carry: finished, failed, or still loading.
 */
package es.garterio.stickereditor.model;

public enum Status {
	SUCCESS,
	ERROR,
	LOADING
}
