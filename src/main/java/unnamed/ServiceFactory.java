package unnamed;

import es.garterio.stickereditor.MagicStickerEditor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ServiceFactory implements ObjectFactory {

    public final int caseIndex;
    public final DependencyProvider argument1;
    public final DependencyProvider argument2;
    public final DependencyProvider argument3;
    public final DependencyProvider argument4;

    public ServiceFactory(DependencyProvider argument1,
                          DependencyProvider argument2,
                          DependencyProvider argument3,
                          DependencyProvider argument4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
        this.argument4 = argument4;
    }

    @Override
    public final Object get() {
        Object output;
        switch (this.caseIndex) {
            case 0:
                HttpClient okHttpClient = (HttpClient) this.argument1.get();
                RequestConverterFactory factory0 = (RequestConverterFactory) this.argument2.get();
                ResponseConverterFactory factory1 = (ResponseConverterFactory) this.argument3.get();
                ServiceCallAdapterFactory factory2 = (ServiceCallAdapterFactory) this.argument4.get();
                RestClient builder = new RestClient();
                UrlBuilder build = new UrlBuilder(2);
                build.parse(null, "https://service.example");
                ParsedUrl url = build.build();
                List segments = url.pathSegments;
                if (!"".equals(segments.get(segments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + url);
                } else {
                    builder.baseUrl = url;
                    List converterFactories = builder.converterFactories;
                    Objects.requireNonNull(factory0, "factory == null");
                    converterFactories.add(factory0);
                    List converterFactories2 = builder.converterFactories;
                    Objects.requireNonNull(factory1, "factory == null");
                    converterFactories2.add(factory1);
                    List adapterFactoryList = (List) builder.adapterFactories;
                    Objects.requireNonNull(factory2, "factory == null");
                    adapterFactoryList.add(factory2);
                    Objects.requireNonNull(okHttpClient, "client == null");
                    builder.client = okHttpClient;
                    ParsedUrl baseUrl = (ParsedUrl) builder.baseUrl;
                    if (baseUrl == null) {
                        throw new IllegalStateException("Base URL required.");
                    } else {
                        Executor callbackExecutor2 = (Executor) builder.callbackExecutor;
                        Executor callbackExecutor;
                        if (callbackExecutor2 == null) {
                            callbackExecutor = ((RuntimePlatform) builder.platform).defaultCallbackExecutor();
                        } else {
                            callbackExecutor = callbackExecutor2;
                        }
                        List adapterFactories = new ArrayList((List) builder.adapterFactories);
                        RuntimePlatform platform = (RuntimePlatform) builder.platform;
                        platform.getClass();
                        ExecutorAdapterFactory executorFactory = new ExecutorAdapterFactory(callbackExecutor);
                        boolean isDefaultMethod = platform.java8Supported;
                        adapterFactories.addAll(isDefaultMethod ? Arrays.asList(new AdapterFactory[]{FutureAdapterFactory.INSTANCE, executorFactory}) : Collections.singletonList(executorFactory));
                        ArrayList converterFactories3 = new ArrayList(1 + builder.converterFactories.size() + (isDefaultMethod ? 1 : 0));
                        DefaultConverters defaultValue = new DefaultConverters();
                        defaultValue.enabled = true;
                        converterFactories3.add(defaultValue);
                        converterFactories3.addAll(builder.converterFactories);
                        converterFactories3.addAll(isDefaultMethod ? Collections.singletonList(OptionalConverter.INSTANCE) : Collections.emptyList());
                        RestClient retrofit = new RestClient(okHttpClient, baseUrl,
                                Collections.unmodifiableList(converterFactories3),
                                Collections.unmodifiableList(adapterFactories), callbackExecutor, builder.validateEagerly);
                        Class<?> service = StickerApi.class;
                        if (!service.isInterface()) {
                            throw new IllegalArgumentException("API declarations must be interfaces.");
                        } else {
                            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
                            check.add(service);
                            while (!check.isEmpty()) {
                                Class<?> candidate = check.removeFirst();
                                if (candidate.getTypeParameters().length != 0) {
                                    StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                                    sb.append(candidate.getName());
                                    if (candidate != service) {
                                        sb.append(" which is an interface of ");
                                        sb.append(service.getName());
                                    }
                                    throw new IllegalArgumentException(sb.toString());
                                }
                                Collections.addAll(check, candidate.getInterfaces());
                            }
                            if (retrofit.validateEagerly) {
                                RuntimePlatform platform2 = RuntimePlatform.CURRENT;
                                for (Method method : service.getDeclaredMethods()) {
                                    if ((!platform2.java8Supported || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                        retrofit.loadServiceMethod(method);
                                    }
                                }
                            }
                            StickerApi api = (StickerApi) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service},
                                    new ServiceInvocationHandler(retrofit));
                            ImageBinder.requireProvided(api);
                            output = api;
                        }
                    }
                }
                break;
            case 1:
                MagicStickerEditor editor = (MagicStickerEditor) this.argument1.get();
                FontService fontService = (FontService) this.argument2.get();
                StickerApi stickerApi = (StickerApi) this.argument3.get();
                TaskRunner taskRunner = (TaskRunner) this.argument4.get();
                output = new FontLoader(editor, fontService, stickerApi, taskRunner);
                break;
            case 2:
                ImageExporter pngExporter = (ImageExporter) this.argument1.get();
                MagicStickerEditor editor2 = (MagicStickerEditor) this.argument2.get();
                StickerApi stickerApi2 = (StickerApi) this.argument3.get();
                TaskRunner taskRunner2 = (TaskRunner) this.argument4.get();
                output = new ExportManager(pngExporter, editor2, stickerApi2, taskRunner2);
                break;
            case 3:
                MagicStickerEditor editor3 = (MagicStickerEditor) this.argument1.get();
                StickerApi stickerApi3 = (StickerApi) this.argument2.get();
                StickerPackDao stickerPackDao = (StickerPackDao) this.argument3.get();
                TaskRunner taskRunner3 = (TaskRunner) this.argument4.get();
                output = new StickerPackRepository(editor3, stickerApi3, stickerPackDao, taskRunner3);
                break;
            case 4:
                MagicStickerEditor editor4 = (MagicStickerEditor) this.argument1.get();
                StickerApi stickerApi4 = (StickerApi) this.argument2.get();
                StickerPackRepository stickerPackRepository = (StickerPackRepository) this.argument3.get();
                TaskRunner taskRunner4 = (TaskRunner) this.argument4.get();
                output = new StickerPackDownloader(editor4, stickerApi4, stickerPackRepository);
                break;
            default:
                ExportManager pngExporter2 = (ExportManager) this.argument1.get();
                AppPreferences preferences = (AppPreferences) this.argument2.get();
                MagicStickerEditor editor5 = (MagicStickerEditor) this.argument3.get();
                TaskRunner taskRunner5 = (TaskRunner) this.argument4.get();
                output = new ExportCoordinator(pngExporter2, preferences, editor5, taskRunner5);
                break;
        }

        return output;
    }
}
