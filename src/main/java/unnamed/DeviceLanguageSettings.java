/*
 * Language setting backed by a properties model: a language stored in the model wins, and the
 * device language is the fallback when none is stored.
 */
package unnamed;

public final class DeviceLanguageSettings implements unnamed.LanguageSettings {
    private final PropertiesModelStore _propertiesModelStore;
    private unnamed.DeviceLanguageProvider deviceLanguageProvider;

    public DeviceLanguageSettings(PropertiesModelStore _propertiesModelStore) {
        RuntimeChecks.checkNotNullParameter(_propertiesModelStore, "_propertiesModelStore");
        this._propertiesModelStore = _propertiesModelStore;
        this.deviceLanguageProvider = new unnamed.DeviceLanguageProvider();
    }

    @Override
    public String getLanguage() {
        String language;
        PropertiesModel model = (PropertiesModel) this._propertiesModelStore.getModel();
        String storedLanguage = model.getLanguage();
        // Only null falls through to the device provider; any stored non-null value is returned
        // unchanged.
        if (storedLanguage != null) {
            language = storedLanguage;
        } else {
            language = this.deviceLanguageProvider.getLanguage();
        }
        return language;
    }

    @Override
    public void setLanguage(String value) {
        // Null is rejected, so this setter can never clear the stored language back to the device
        // fallback.
        RuntimeChecks.checkNotNullParameter(value, "value");
        ((PropertiesModel) this._propertiesModelStore.getModel()).setLanguage(value);
    }
}
