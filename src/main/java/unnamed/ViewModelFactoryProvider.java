/*
 * Supplies a ViewModelFactory2 built from an application, settings and an executor, each drawn
 * from its own provider.
 */
package unnamed;

import android.app.Application;

public final class ViewModelFactoryProvider implements Provider3 {
    public final Provider applicationProvider;
    public final Provider settingsProvider;
    public final Provider executorProvider;

    public ViewModelFactoryProvider(OwnedValue applicationProvider, SettingsFactory settingsProvider, Provider executorProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ViewModelFactory2 get() {
        // Every call resolves all three providers again and builds a new factory.
        return new ViewModelFactory2((Application) applicationProvider.get(), ((SettingsFactory) settingsProvider).get(), (AppExecutor) executorProvider.get(), 25);
    }
}
