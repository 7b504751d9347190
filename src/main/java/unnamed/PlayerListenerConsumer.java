package unnamed;

public final class PlayerListenerConsumer implements ItemConsumer {
  public final int mode;

  public PlayerListenerConsumer() {
    mode = 0;
  }
  
  // Both modes only check that the argument is a PlayerListener.
  @Override // unnamed.ItemConsumer
  public final void accept(Object item) {
    switch (mode) {
      case 0: {
        PlayerListener listener = (PlayerListener) item;
        return;
      }
      default: {
        PlayerListener listener = (PlayerListener) item;
        return;
      }
    }
  }

  /**
   * The int is ignored; this constructor always selects mode 1, the no-argument one mode 0.
   */
  public PlayerListenerConsumer(int unused) {
    mode = 1;
  }
}
