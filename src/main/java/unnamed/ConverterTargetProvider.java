/*
 * Supplies the SetConverter's target field, read again on each provide call and cast to
 * ConverterTarget.
 */
package unnamed;

public final class ConverterTargetProvider implements ValueProvider {
  public final SetConverter converter;

  public ConverterTargetProvider(SetConverter setConverter) {
    this.converter = setConverter;
  }

  @Override
  public final Object provide() {
    return (ConverterTarget) this.converter.target;
  }
}
