/*
 * A shared mapper that casts its input to MapperInput and always returns MappedValues.DEFAULT.
 */
package unnamed;

public final class ConstantMapper implements ValueMapper {
  public static final ConstantMapper INSTANCE = new ConstantMapper();

  @Override
  public final MappedValue map(Object obj) {
    MapperInput input = (MapperInput) obj;
    return MappedValues.DEFAULT;
  }
}
