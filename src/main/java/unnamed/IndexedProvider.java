/*
 * Provider that builds a new ComponentInstance from a module's two values on every get. The
 * instance's third constructor argument is picked from this provider's type through a fixed table.
 */
package unnamed;

public final class IndexedProvider implements InstanceProvider {
    public final int type;
    public final ComponentModule module;

    public IndexedProvider(ComponentModule module, int type) {
        this.type = type;
        this.module = module;
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        ComponentModule module = this.module;
        // The mapping is a permutation of 0 to 10, not the identity: type 0 yields 9, type 2
        // yields 1, and type 10 or any unlisted type yields 0. Each call allocates a new instance,
        // so no two callers share one.
        switch (this.type) {
            case 0:
                return new ComponentInstance(module.primary, module.secondary, 9, 0);
            case 1:
                return new ComponentInstance(module.primary, module.secondary, 7, 0);
            case 2:
                return new ComponentInstance(module.primary, module.secondary, 1, 0);
            case 3:
                return new ComponentInstance(module.primary, module.secondary, 8, 0);
            case 4:
                return new ComponentInstance(module.primary, module.secondary, 3, 0);
            case 5:
                return new ComponentInstance(module.primary, module.secondary, 2, 0);
            case 6:
                return new ComponentInstance(module.primary, module.secondary, 10, 0);
            case 7:
                return new ComponentInstance(module.primary, module.secondary, 6, 0);
            case 8:
                return new ComponentInstance(module.primary, module.secondary, 5, 0);
            case 9:
                return new ComponentInstance(module.primary, module.secondary, 4, 0);
            default:
                return new ComponentInstance(module.primary, module.secondary, 0, 0);
        }
    }
}
