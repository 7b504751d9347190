/*
 * Multi-role callback object in which the single target field serves whichever of its many
 * interfaces is in use, cast to what that method needs. Ad-related futures use it to start a
 * pending request once, track load state, forward results and report failures. It also reads flag
 * configuration, writes a request body as JSON, and peeks past ID3 tags using a ten-byte scratch
 * buffer as its target.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.zzdif;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzejt;
import com.google.android.gms.internal.ads.zzfev;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// The type chosen at construction decides how target is interpreted.
public final class TypedPayload implements ConfigSource, AdCallback, AdShower, WebViewLoadListener, ValueFactory, ResultCallback, ErrorHandler, FutureFactory, ListenerAction, ConfigUpdater, DirectoryProvider, RequestHandler, JsonWritable, ItemConsumer {
    public static TypedPayload instance;
    public final int type;
    /**
     * Each method casts this field afresh to the type its role expects, and nothing checks the
     * cast against type, so a mismatch throws ClassCastException.
     */
    public Object target;

    public TypedPayload(int type, Object target, int unused) {
        this.type = type;
        this.target = target;
    }

    public static TypedPayload fromBytes(byte[] bytes) {
        return new TypedPayload(27, ImmutableBytes.copyOf(bytes));
    }

    @Override
    public final FutureResult createFuture(VideoEvent videoEvent) {
        // Starts a pending request at most once per request object and hands every caller the same
        // future.
        Object lock;
        PendingRequest request = (PendingRequest) ((RequestOwner) this.target).request;
        String identifier = videoEvent.identifier;
        lock = request.lock;
        synchronized (lock) {
            int state = request.state;
            // Only states 1 and 3 may continue; any other state returns an already-failed future
            // and leaves the request untouched.
            if (state != 1 && state != 3) {
                return FutureUtils.failed(new zzdzp(2));
            }
            if (request.started) {
                return request.future;
            }
            // State, the started flag and the identifier are all set under the lock before
            // connecting, so a caller that was waiting on the lock sees started and takes the
            // early return.
            request.state = 3;
            request.started = true;
            request.requestId = identifier;
            request.client.connect();
            request.future.addListener(new RequestRunnable(request, 1), AdExecutors.DIRECT);
            return request.future;
        }
    }

    @Override
    public final void run() {
        ((AdHost) this.target).presenter.refresh();
    }

    @Override
    public final void notifyListener(Object listener) {
        // Type 12 turns the stored error's message into a failure built by AdErrors.create, and
        // types 13 and 14 pass the stored event straight on. Every other type hands the scope
        // source's current value to the listener.
        switch (this.type) {
            case 12:
                Throwable error = (zzdif) this.target;
                ((FailureListener) listener).onFailed(AdErrors.create(12, error.getMessage(), null));
                return;
            case 13:
                ((AdEventListener) listener).onEvent((AdEvent) this.target);
                return;
            case 14:
                ((SeekListener) listener).onSeek((AudioEvent) this.target);
                return;
            default:
                ScopeValue scopeValue = (ScopeValue) listener;
                int version = ScopeRegistry.version;
                scopeValue.accept(((ScopeSource) this.target).current());
                return;
        }
    }

    @Override
    public final void update(ConfigBuilder configBuilder) {
        // The current section is copied into a builder, given the entry, rebuilt and set back on
        // the config, so its other contents carry over.
        SectionBuilder sectionBuilder = (SectionBuilder) ((Config) configBuilder.instance).getSection().toBuilder();
        SectionEntry entry = (SectionEntry) this.target;
        sectionBuilder.copyOnWrite();
        Section.setEntry((Section) sectionBuilder.instance, entry);
        configBuilder.copyOnWrite();
        Config.setSection((Config) configBuilder.instance, (Section) sectionBuilder.build());
    }

    /**
     * Mute is set first. Any throwable from showing is wrapped in zzfev, which the outer catch
     * rethrows as zzdif carrying the original cause.
     */
    @Override
    public final void show(boolean muted, Context context, ShowListener showListener) throws zzdif {
        AdapterHolder holder = (AdapterHolder) this.target;
        try {
            ((AdsServiceWrapper) holder.adapter).setMuted(muted);
            AdsServiceWrapper adsServiceWrapper = (AdsServiceWrapper) holder.adapter;
            adsServiceWrapper.getClass();
            try {
                adsServiceWrapper.delegate.show(new WrappedObject(context));
            } catch (Throwable e) {
                throw new zzfev(e);
            }
        } catch (zzfev e) {
            throw new zzdif(e.getCause());
        }
    }

    @Override
    public final File getFile() {
        return (File) this.target;
    }

    @Override
    public final void onSuccess(Object result) {
        // Types 8 and 11 mirror onFailure: type 8 drops the future from the pending set on either
        // outcome, and type 11 stores true here and false there. Type 18 passes the descriptor to
        // a remote callback and only logs a remote failure; other types run the result itself as
        // an action.
        switch (this.type) {
            case 8:
                FutureTracker.PENDING.remove((FutureResult) this.target);
                return;
            case 11:
                ((AdSession) this.target).loadedState.set(true);
                return;
            case 18:
                try {
                    ((ParcelCallback) this.target).onParcel((ParcelFileDescriptor) result);
                    return;
                } catch (RemoteException e) {
                    AdLog.logRemoteFailure();
                    return;
                }
            default:
                ((PendingAction) result).execute();
                return;
        }
    }

    @Override
    public final void onFailure(Throwable failure) {
        switch (this.type) {
            case 8:
                FutureTracker.PENDING.remove((FutureResult) this.target);
                return;
            case 11:
                ((AdSession) this.target).loadedState.set(false);
                return;
            case 18:
                try {
                    // The message falls back to the mapped info's message when the throwable's own
                    // message is empty; the code always comes from the mapped info.
                    ErrorInfo info = AdErrors.fromThrowable(failure);
                    ((ParcelCallback) this.target).onError(new ErrorParcel(TextUtil.isEmpty(failure.getMessage()) ? info.message : failure.getMessage(), info.code));
                    return;
                } catch (RemoteException e) {
                    AdLog.logRemoteFailure();
                    return;
                }
            default:
                // For the default type, the failure is mapped with the current session's error
                // mapping, the banner listener is told, and the code is reported under a fixed
                // tag.
                ErrorInfo errorInfo = AdErrors.mapThrowable(failure, ((AdSession) ((AdComponent) ((BannerLoadTask) this.target).component).sessionProvider.get()).errorMapping);
                ((BannerListener) ((BannerLoadTask) this.target).listener).onLoadFailed(errorInfo);
                ThemeResolver.report(errorInfo.code, "DelayedBannerAd.onFailure", failure);
                return;
        }
    }

    public TypedPayload(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final FutureResult load() {
        return FutureUtils.immediate(null);
    }

    /**
     * The target depends on type: an empty list for 3, an AtomicBoolean starting false for 7, and
     * for any other type a ten-byte buffer, which peekId3Data uses as scratch space for each tag
     * header.
     */
    public TypedPayload(int type) {
        Object initial;
        this.type = type;
        if (type == 3) {
            initial = Collections.emptyList();
        } else if (type != 7) {
            initial = new ParsableBuffer(10);
        } else {
            initial = new AtomicBoolean(false);
        }
        this.target = initial;
    }

    @Override
    public final Object get() {
        // Type 4 returns the stored flag configuration JSON, or "{}" when none is saved; any other
        // type wraps the target context in a new ContextResource.
        switch (this.type) {
            case 4:
                return ((SharedPreferences) this.target).getString("flag_configuration", "{}");
            default:
                return new ContextResource((Context) this.target);
        }
    }

    // Peeks over consecutive ID3 tags at the start of the input and decodes the first one.
    public final Id3Metadata peekId3Data(InputSource input, FramePredicate framePredicate) throws IOException {
        // metadata stays null until a tag decodes, and peekedBytes adds up the full length of
        // every tag seen, headers included.
        Id3Metadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            int frameHeaderSize;
            try {
                byte[] data = ((ParsableBuffer) this.target).data;
                PeekableInput peekable = (PeekableInput) input;
                // Ten is both the tag header length and the default frame header length; version 2
                // tags lower the frame header length to six further down.
                frameHeaderSize = 10;
                peekable.peekFully(data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            ((ParsableBuffer) this.target).setPosition(0);
            // 4801587 is the "ID3" tag marker.
            if (((ParsableBuffer) this.target).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableBuffer) this.target).skipBytes(3);
            // The three bytes skipped just before this are read below as major version, an ignored
            // byte and flags. This synchsafe size counts only the bytes after the ten-byte header.
            int framesLength = ((ParsableBuffer) this.target).readSynchSafeInt();
            // For example, a framesLength of 1000 gives a 1010-byte tag, which is the amount added
            // to peekedBytes.
            int tagLength = framesLength + 10;
            decode: {
                // A tag is decoded only while no metadata exists yet, so a tag that fails to parse
                // lets the next one be tried. After a success, later tags are only peeked past.
                if (metadata == null) {
                    byte[] tagData = new byte[tagLength];
                    System.arraycopy(((ParsableBuffer) this.target).data, 0, tagData, 0, 10);
                    ((PeekableInput) input).peekFully(tagData, 10, framesLength, false);
                    ArrayList frames = new ArrayList<>();
                    ParsableBuffer tag = new ParsableBuffer(tagLength, tagData);
                    int bytesLeft = tag.bytesLeft();
                    boolean unsignedFrameSize = true;
                    Id3Header header;
                    readHeader: {
                        if (bytesLeft < 10) {
                            LogUtil.warn("Id3Decoder", "Data too short to be an ID3 tag");
                            header = null;
                        } else {
                            int marker = tag.readUnsignedInt24();
                            if (marker == 4801587) {
                                int majorVersion = tag.readUnsignedByte();
                                tag.skipBytes(1);
                                int flags = tag.readUnsignedByte();
                                int framesSize = tag.readSynchSafeInt();
                                if (majorVersion == 2) {
                                    if ((flags & 0x40) != 0) {
                                        LogUtil.warn("Id3Decoder",
                                                "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                        header = null;
                                        break readHeader;
                                    }
                                } else if (majorVersion == 3) {
                                    // Version 3's extended header size leaves out its four-byte
                                    // size field, hence the extra 4, while version 4's size
                                    // includes it, hence skipping size minus 4. A version 3 size
                                    // of 6 removes 10 from framesSize.
                                    if ((flags & 0x40) != 0) {
                                        int extendedHeaderSize = tag.readInt();
                                        tag.skipBytes(extendedHeaderSize);
                                        framesSize -= extendedHeaderSize + 4;
                                    }
                                } else {
                                    if (majorVersion != 4) {
                                        LogFormat.warnValue("Skipped ID3 tag with unsupported majorVersion=", majorVersion, "Id3Decoder");
                                        header = null;
                                        break readHeader;
                                    }
                                    if ((flags & 0x40) != 0) {
                                        int extendedHeaderSize = tag.readSynchSafeInt();
                                        tag.skipBytes(extendedHeaderSize - 4);
                                        framesSize -= extendedHeaderSize;
                                    }
                                    if ((flags & 0x10) != 0) {
                                        framesSize -= 10;
                                    }
                                }
                                boolean unsynchronized = majorVersion < 4 && (flags & 0x80) != 0;
                                header = new Id3Header();
                                header.majorVersion = majorVersion;
                                header.unsynchronized = unsynchronized;
                                header.framesSize = framesSize;
                            } else {
                                LogUtil.warn("Id3Decoder",
                                        "Unexpected first three bytes of ID3 tag header: 0x"
                                        .concat(String.valueOf(String.format("%06X", Integer.valueOf(marker)))));
                                header = null;
                            }
                        }
                    }
                    if (header != null) {
                        int start = tag.position;
                        if (header.majorVersion == 2) {
                            frameHeaderSize = 6;
                        }
                        int size = header.framesSize;
                        if (header.unsynchronized) {
                            size = Id3Parser.removeUnsynchronization(size, tag);
                        }
                        tag.setLimit(start + size);
                        // Validation first runs with unsigned frame sizes off, and only version 4
                        // retries with them on. unsignedFrameSize stays true only if that retry is
                        // what passed.
                        if (!Id3Parser.validateFrames(tag, header.majorVersion, frameHeaderSize, false)) {
                            if (header.majorVersion != 4 || !Id3Parser.validateFrames(tag, 4, frameHeaderSize, true)) {
                                LogFormat.warnValue("Failed to validate ID3 tag with majorVersion=", header.majorVersion, "Id3Decoder");
                                metadata = null;
                                break decode;
                            }
                        } else {
                            unsignedFrameSize = false;
                        }
                        // Frames are read until fewer bytes than one frame header remain; a null
                        // from decodeFrame is dropped rather than ending the loop.
                        while (tag.bytesLeft() >= frameHeaderSize) {
                            Id3Frame frame = Id3Parser.decodeFrame(header.majorVersion, tag, unsignedFrameSize, frameHeaderSize, framePredicate);
                            if (frame != null) {
                                frames.add(frame);
                            }
                        }
                        metadata = new Id3Metadata(frames);
                    } else {
                        metadata = null;
                    }
                } else {
                    ((PeekableInput) input).advancePeekPosition(framesLength, false);
                }
            }
            peekedBytes += tagLength;
        }
        // Rewinds, then advances by exactly the bytes of all tags seen, so the next peek starts
        // just after the last ID3 tag.
        input.resetPeekPosition();
        ((PeekableInput) input).advancePeekPosition(peekedBytes, false);
        return metadata;
    }

    @Override
    public final ResponseInfo handle(RequestInfo requestInfo) {
        return ((RequestProcessor) this.target).process(requestInfo);
    }

    public final int getMediaType() {
        // media_type 0 maps to 2 and 1 maps to 1; anything else, including a missing key read as
        // -1, maps to 3.
        int optInt = ((JSONObject) this.target).optInt("media_type", -1);
        if (optInt == 0) {
            return 2;
        }
        return optInt != 1 ? 3 : 1;
    }

    @Override
    public final void onError(Exception e) {
        TaskMonitor monitor = (TaskMonitor) this.target;
        monitor.getClass();
        // The interrupt status, cleared when InterruptedException was thrown, is set again before
        // logging so code further up still sees it.
        if (e instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        ((EventLogger) monitor.logger).log(2025, -1L, e);
    }

    @Override
    public final void onLoadResult(String description, int errorCode, String failingUrl, boolean success) {
        LoadResultHandler handler = (LoadResultHandler) this.target;
        // Only the success flag decides the outcome. On failure, the description, error code and
        // URL go into a zzejt with code 1.
        if (success) {
            handler.succeed();
            return;
        }
        handler.fail(new zzejt(1,
                "Image Web View failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl));
    }

    public final String getCreativeType() {
        // Type 0 reads the config's creative type. Other types call getMediaType on a JSONObject
        // target: media_type 0 gives null, and anything else gives "javascript".
        switch (this.type) {
            case 0:
                return ((AdConfig) this.target).creativeType;
            default:
                break;
        }
        return getMediaType() - 1 != 1 ? "javascript" : null;
    }

    public final int length() {
        return ((ImmutableBytes) this.target).bytes.length;
    }

    @Override
    public final void write(JsonWriter jsonWriter) throws IOException {
        Object state = RequestLog.state;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.target;
        int length = body.length;
        String encoded = Base64.encodeToString(body, 0);
        // The threshold tests raw byte length. A 9999-byte body goes inline, while a 10000-byte
        // one goes only as an MD5 of its Base64 text, omitted if that digest is null. bodylength
        // is written either way.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String digest = Hashing.digest(encoded, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }
}
