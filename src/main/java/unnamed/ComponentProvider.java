package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Implemented by the Application: hands out the app's component, and through it the injector that
 * fills activities, fragments and providers.
 */
public interface ComponentProvider extends HasAndroidInjector {
    AppComponent getComponent();

    @Override
    default AndroidInjector<Object> androidInjector() {
        return getComponent().androidInjector;
    }
}
