/*
 * Builds a BuiltEvent through chained setters that each return a builder, with queries for the
 * enabled and ready states and calls to clear or reset it.
 */
package unnamed;

public interface EventBuilder {
  EventBuilder clear();

  boolean isEnabled();

  boolean isReady();

  BuiltEvent build();

  EventBuilder reset();

  EventBuilder setCode(int errCode);

  EventBuilder setDetails(EventDetails details);

  EventBuilder setError(Throwable throwable);

  EventBuilder setFlag(boolean hasException);

  EventBuilder setMessage(String message);

  EventBuilder setName(String name);

  EventBuilder setSource(ResultHolder source);

  EventBuilder setTitle(String title);
}
