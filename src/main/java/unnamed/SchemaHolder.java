/*
 * Puts or frees an object at an offset within a target; liteSchema and unsafeSchema are shared
 * instances.
 */
package unnamed;

public abstract class SchemaHolder {
  public static final LiteSchema liteSchema = new LiteSchema();

  public static final UnsafeSchema unsafeSchema = new UnsafeSchema();

  public abstract void putObject(long offset, Object target, Object value);

  public abstract void freeObject(long offset, Object target);
}
