/*
 * A PlayerStub that adds nothing, built from a StubConfig passed straight to its superclass.
 */
package unnamed;

public final class PassThroughPlayer extends PlayerStub {

  public PassThroughPlayer(StubConfig config) {
    super(config);
  }
}
