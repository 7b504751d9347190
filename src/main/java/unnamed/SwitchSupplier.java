/*
 * Supplier whose get builds one of several values from the same source, chosen by a caseIndex
 * fixed at construction. Cases 0 to 5 are handled explicitly, and any other index takes the case 5
 * path.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SwitchSupplier implements Supplier {
  public final Provider4 source;
  public final SetConverter factoryHelper;

  public final int caseIndex;

  public SwitchSupplier(SetConverter factoryHelper, Provider4 source, int caseIndex) {
    this.caseIndex = caseIndex;
    this.factoryHelper = factoryHelper;
    this.source = source;
  }

  @Override
  public final Object get() {
    switch (caseIndex) {
      case 0:
      {
        // Case 0 needs source to be a SetProvider and passes its set through factoryHelper.
        Set set = ((SetProvider) source).get();
        return factoryHelper.convert(set);
      }
      case 1:
      {
        AdEventHandler handler = (AdEventHandler) source.get();
        // Cases 1 and 4 wrap a handler as a SECONDARY entry in a one-element set, while cases 2
        // and 3 return a bare PRIMARY wrapper.
        Set set = Collections.singleton(new FactoryWrapper(handler, ProviderKind.SECONDARY));
        Checks.checkNotNull(set);
        return set;
      }
      case 2:
      {
        SingleFactory factory = (SingleFactory) source.get();
        return new FactoryWrapper(factory, ProviderKind.PRIMARY);
      }
      case 3:
      {
        SingleFactory factory = (SingleFactory) source.get();
        return new FactoryWrapper(factory, ProviderKind.PRIMARY);
      }
      case 4:
      {
        AdEventHandler handler = (AdEventHandler) source.get();
        Set set = Collections.singleton(new FactoryWrapper(handler, ProviderKind.SECONDARY));
        Checks.checkNotNull(set);
        return set;
      }
      case 5:
      default:
      {
        // This path needs source to be a ComponentHolder and reads reference.value directly
        // instead of calling get.
        ComponentHolder holder = (ComponentHolder) source;
        ComponentInfo componentInfo = (ComponentInfo) holder.reference.value;
        return new FactoryWrapper(new ComponentDescriptor(0, componentInfo), ProviderKind.SECONDARY);
      }
    }
  }
}
