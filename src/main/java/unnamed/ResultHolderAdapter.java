/*
 * get and getResult both read the holder's current result on each call, cast it to Result and pass
 * it through Checks.checkNotNull, so nothing is cached.
 */
package unnamed;

/** Adapter for a {@link ResultHolder} to the {@link Supplier} interface. */
public final class ResultHolderAdapter implements Supplier {
  public final ResultHolder holder;

  public ResultHolderAdapter(final ResultHolder holder) {
    this.holder = holder;
  }

  public final Result getResult() {
    Result result = (Result) holder.result;
    Checks.checkNotNull(result);
    return result;
  }

  @Override
  public final Object get() {
    Result result = (Result) holder.result;
    Checks.checkNotNull(result);
    return result;
  }
}
