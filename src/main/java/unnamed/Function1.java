package unnamed;

/**
 * A function of one argument: what Transformations.switchMap runs on each new value of its source.
 */
public interface Function1 {
    Object invoke(Object value);
}
