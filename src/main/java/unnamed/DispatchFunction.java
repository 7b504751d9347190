package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.Meme;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// Every method picks its behaviour from the type given at construction.
public final class DispatchFunction implements MappingFunction, ItemFilter, JsonValueParser, ValueSupplier, ComponentFactory, StatusProvider, CallbackTarget {
    /**
     * Selects the branch in every method below. A type a method does not list falls to that
     * method's default branch, so it still returns a value.
     */
    public final int type;

    public DispatchFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                MetricsRecord record = (MetricsRecord) obj;
                MetricsSchema.INSTANCE.getClass();
                // Type 1 encodes the record as JSON text and returns its UTF-8 bytes.
                return MetricsJson.ENCODER.encode(record).getBytes(Charset.forName("UTF-8"));
            case 4:
                LogRequest request = (LogRequest) obj;
                request.getClass();
                StreamEncoder encoder = LogRequestCodec.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is swallowed, so the result holds only the bytes written before
                // the failure, possibly none.
                try {
                    encoder.encode(request, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            case 6:
                return ClipartCategory.getAssetUri((String) obj);
            case 8:
                return ((PublicStickerPack) obj).identifier;
            case 9:
                return ((StickerPack) obj).identifier;
            case 12:
                StickerPack stickerPack = (StickerPack) obj;
                StickerPackItem item = new StickerPackItem();
                item.pack = stickerPack;
                return item;
            case 13:
                return ((Meme) obj).getImageUri();
            case 14:
                return (Uri) obj;
            case 15:
                return ((Meme) obj).getImageUri();
            case 16:
                // Type 16 rewraps an existing request's uri, while the default wraps a bare Uri.
                // Both pass false.
                return new UriRequest(((UriRequest) obj).uri, false);
            default:
                return new UriRequest((Uri) obj, false);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 7:
                return ((Meme) obj).isPublic();
            case 10:
                return !TextUtils.isEmpty((String) obj);
            case 11:
                StickerPack stickerPack = (StickerPack) obj;
                int limit = PickerDialog.STICKER_LIMIT;
                // Keeps only packs with fewer than 30 stickers.
                return stickerPack.getStickerCount() < 30;
            default:
                // A ResolveInfo with no activity info is rejected, as is a non-exported activity.
                ActivityInfo activityInfo = ((ResolveInfo) obj).activityInfo;
                return activityInfo != null && activityInfo.exported;
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Ignores type, so every instance parses the same way.
        return MetricsJson.read(jsonReader);
    }

    @Override
    public final Object get() {
        int value;
        switch (this.type) {
            // Type 0 supplies 2 and every other type supplies 3.
            case 0:
                value = 2;
                return Integer.valueOf(value);
            default:
                value = 3;
                return Integer.valueOf(value);
        }
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (this.type) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                LazyValue scheduler = ExecutorsRegistrar.a;
                // Type 3 always returns the same SingletonExecutor instance.
                return SingletonExecutor.INSTANCE;
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                return FirebaseMessagingRegistrar.a(container);
            case 7:
                // Type 7 passes every registered LibraryInfo component to the user agent builder.
                Set libraries = container.getAll(LibraryInfo.class);
                // The shared registry is created lazily with double-checked locking.
                LibraryRegistry registry = LibraryRegistry.instance;
                if (registry == null) {
                    synchronized (LibraryRegistry.class) {
                        // The second read under the lock stops two threads from each creating a
                        // registry.
                        registry = LibraryRegistry.instance;
                        if (registry == null) {
                            registry = new LibraryRegistry(0);
                            LibraryRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentBuilder(libraries, registry);
            case 8:
                return FirebaseSessionsRegistrar.e(container);
            case 9:
                return FirebaseSessionsRegistrar.b(container);
            case 10:
                return FirebaseSessionsRegistrar.d(container);
            case 11:
                return FirebaseSessionsRegistrar.f(container);
            case 12:
                return FirebaseSessionsRegistrar.c(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public final Object provide(StatusContext context) {
        switch (this.type) {
            case 2:
                // Type 2 reports 403 and every other type reports -1.
                Object sentinel = StatusCodes.UNSET;
                return 403;
            default:
                Object fallbackSentinel = StatusCodes.UNSET;
                return -1;
        }
    }
}
