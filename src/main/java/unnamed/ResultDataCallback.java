/*
 * Callback taking one ResultData on each onResult call.
 */
package unnamed;

public interface ResultDataCallback {
  void onResult(ResultData result);
}
