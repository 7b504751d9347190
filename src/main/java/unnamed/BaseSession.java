package unnamed;

/**
 * Adds no members; it only gives a common type over AbstractFragment.
 */
public class BaseSession extends AbstractFragment {
}
