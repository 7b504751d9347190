/*
 * Declares Clipart, a class with no fields or methods.
 */
package es.garterio.stickereditor.model.cliparts;

public class Clipart {
}
