/*
 * Builds a fresh SdkComponents on each get() call from eight injected providers plus a static
 * executor. Each provider supplies one part. Five of them are cast back to the concrete types the
 * constructor accepted so that their specific accessors can be called. The executor is read from
 * ProviderKind.executor and checked as non-null before it is stored.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class SdkComponentProvider
        implements ValueSupplier {

    /**
     * These fields are typed as Provider, but get() casts five of them back to SetProvider,
     * ConverterProvider, MonitoringProvider, ResultHolderAdapter and ContextProvider. Whatever is
     * passed for provider3 must therefore be a MonitoringProvider, or get() fails with a
     * ClassCastException.
     */
    public final Provider attributesProvider;
    public final Provider settingsProvider;
    public final Provider clientsSettingsProvider;
    public final Provider monitoringProvider;
    public final Provider preferencesProvider;
    public final Provider diagnosticsProvider;
    public final Provider companionAppsProvider;
    public final Provider contextProvider;

    public SdkComponentProvider(SetProvider setProvider,
                             ConverterProvider converterProvider,
                             Provider provider2,
                             Provider provider3,
                             ResultHolderAdapter resultHolderAdapter,
                             Provider provider4,
                             Provider provider5,
                             ContextProvider contextProvider) {
        this.attributesProvider = setProvider;
        this.settingsProvider = converterProvider;
        this.clientsSettingsProvider = provider2;
        this.monitoringProvider = provider3;
        this.preferencesProvider = resultHolderAdapter;
        this.diagnosticsProvider = provider4;
        this.companionAppsProvider = provider5;
        this.contextProvider = contextProvider;
    }

    @Override
    public final SdkComponents get() {
        // The set is read through the SetProvider's source, not through the provider itself. It is
        // then wrapped in a new ObservableEventSet on every call.
        Set brandingAttributes = ((SetSource)((SetProvider)this.attributesProvider).source).get();
        ObservableEventSet attributesObservable = new ObservableEventSet(brandingAttributes);
        SetConverter organizationFamilySettings = ((ConverterProvider)this.settingsProvider).get();
        ClientsSettings compatibleClientsSettings = (ClientsSettings)this.clientsSettingsProvider.get();
        SdkMonitoring legacySdkMonitoring = ((MonitoringProvider)this.monitoringProvider).getMonitoring();
        PreferenceStore preferences = ((ResultHolderAdapter)this.preferencesProvider).getPreferences();
        SecurityDiagnostics securityDiagnostics = (SecurityDiagnostics)this.diagnosticsProvider.get();
        CompanionApps linkedCompanionApps = (CompanionApps)this.companionAppsProvider.get();
        Context context = ((ContextProvider)this.contextProvider).getContext();
        // The executor is not injected; it comes from a static field, so get() depends on
        // ProviderKind.executor being set beforehand.
        DelegatingExecutor delegatingExecutor = ProviderKind.executor;
        Checks.checkNotNull(delegatingExecutor);
        // A new SdkComponents object is created on each call, so no two callers share the holder;
        // the parts inside it are whatever the providers return.
        SdkComponents sdkFlags = new SdkComponents();
        sdkFlags.attributes = attributesObservable;
        sdkFlags.familySettings = organizationFamilySettings;
        sdkFlags.clientsSettings = compatibleClientsSettings;
        sdkFlags.sdkMonitoring = legacySdkMonitoring;
        sdkFlags.preferences = preferences;
        sdkFlags.securityDiagnostics = securityDiagnostics;
        sdkFlags.companionApps = linkedCompanionApps;
        sdkFlags.context = context;
        sdkFlags.executor = delegatingExecutor;
        return sdkFlags;
    }
}
