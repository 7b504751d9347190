package unnamed;

public interface PushTokenProvider {
  /** Retrieves the latest push token. */
  public Object retrievePushToken(Continuation<? super PushToken> continuation);
}
