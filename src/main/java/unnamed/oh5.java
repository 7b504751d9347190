package unnamed;

/**
 * Single-method callback that takes a ResultData.
 */
public interface oh5 {
  void n1(ResultData result);
}
