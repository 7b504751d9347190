package es.garterio.stickereditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.garterio.stickereditor.stickers.StickerContentProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import unnamed.IdGenerator;

/**
 * A model object for a sticker pack.
 * <p>
 * Each sticker pack has an identifier, a name, publisher, images for the tray
 * icon, as well as a list of sticker file names.
 */
public class StickerPack implements Parcelable, Cloneable {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String trayLargeImageFile;
    /**
     * Sticker file names in slot order. An empty string marks an empty slot, which the packed
     * list, the count and the URI list all skip.
     */
    public List<String> stickers;
    /**
     * The no-argument constructor sets this to the creation time in epoch milliseconds, as a
     * decimal string; the provider reports it as image_data_version.
     */
    public String dataVersion;
    public String publicIdentifier;
    public String playStoreLink;
    public String appStoreLink;
    public boolean downloaded;
    public boolean searchable;
    public boolean avoidCache;
    public String updateToken;
    public boolean addedToWhatsApp;
    public boolean reported;
    public String callUUID;

    /**
     * Create a new, empty, sticker pack.
     */
    @NonNull
    public static StickerPack createEmpty(@NonNull String name,
                                   @NonNull String publisher) {
        final StickerPack pack = new StickerPack();
        pack.identifier = newIdentifier();
        pack.name = name;
        pack.publisher = publisher;
        // Reads the shared generator; the value itself is not used
        Random random = IdGenerator.random;
        // A random UUID with its four hyphens removed, which leaves 32 hex characters.
        pack.callUUID = UUID.randomUUID().toString().replaceAll("-","");
        return pack;
    }

    @NonNull
    public static String newIdentifier() {
        return IdGenerator.generate(null);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
     * be made on the other too, or every later field is misread. The no-argument constructor is
     * not called here, so its defaults do not apply.
     */
    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        trayImageFile = in.readString();
        trayLargeImageFile = in.readString();
        stickers = in.createStringArrayList();
        dataVersion = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        avoidCache = in.readByte() != 0x00;
        playStoreLink = in.readString();
        appStoreLink = in.readString();
        downloaded = in.readByte() != 0x00;
        searchable = in.readByte() != 0x00;
        updateToken = in.readString();
        publicIdentifier = in.readString();
        addedToWhatsApp = in.readByte() != 0x00;
        callUUID = in.readString();
        reported = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(trayImageFile);
        dest.writeString(trayLargeImageFile);
        dest.writeStringList(stickers);
        dest.writeString(dataVersion);
        dest.writeByte((byte) (avoidCache ? 0x01 : 0x00));
        dest.writeString(playStoreLink);
        dest.writeString(appStoreLink);
        dest.writeByte((byte) (downloaded ? 0x01 : 0x00));
        dest.writeByte((byte) (searchable ? 0x01 : 0x00));
        dest.writeString(updateToken);
        dest.writeString(publicIdentifier);
        dest.writeByte((byte) (addedToWhatsApp ? 0x01 : 0x00));
        dest.writeString(callUUID);
        dest.writeByte((byte) (reported ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StickerPack> CREATOR = new Parcelable.Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * A copy whose sticker list can be changed without changing this pack's.
     */
    @NonNull
    @Override
    public StickerPack clone() {
        try {
            final StickerPack copy = (StickerPack) super.clone();
            // super.clone copies only field references, so without this line the copy and the
            // original would share one list. The String fields need no copy because strings are
            // immutable.
            copy.stickers = new ArrayList<>(stickers);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pads the list with empty slots until it holds count entries and leaves a list of that length
     * or longer as it is. For example, one name and count 3 give the name plus two empty strings.
     */
    public void ensureCount(int count) {
        while (stickers.size() < count) {
            stickers.add("");
        }
    }

    @NonNull
    public List<Uri> getAllUris() {
        // getStickerUris returns a new list, so inserting the tray icon at index 0 leaves the pack
        // unchanged. That first entry is null when no identifier or tray file is set.
        final List<Uri> stickerUris = getStickerUris();
        stickerUris.add(0, getBestTrayIconUri());
        return stickerUris;
    }

    @Nullable
    public Uri getTrayIconUri() {
        return getStickerUri(trayImageFile);
    }

    @Nullable
    public Uri getTrayLargeIconUri() {
        return getStickerUri(trayLargeImageFile);
    }

    @Nullable
    public Uri getBestTrayIconUri() {
        // Prefers the large tray image and falls back to the regular one when the large name is
        // null or empty.
        if (!TextUtils.isEmpty(trayLargeImageFile)) {
            return getStickerUri(trayLargeImageFile);
        }
        return getStickerUri(trayImageFile);
    }

    @NonNull
    public List<String> getPackedStickers() {
        final ArrayList<String> res = new ArrayList<>();
        for (String sticker : stickers) {
            if (!TextUtils.isEmpty(sticker)) {
                res.add(sticker);
            }
        }
        return res;
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getSticker(int position) {
        // An out-of-range position gives null instead of an exception; an empty slot in range
        // gives the empty string.
        if (position < 0 || position >= stickers.size()) {
            return null;
        }
        return stickers.get(position);
    }

    public int getStickerCount() {
        int count = 0;
        for (String sticker : stickers) {
            if (!TextUtils.isEmpty(sticker)) {
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unused")
    @Nullable
    public Uri getStickerUri(int position) {
        final String sticker = getSticker(position);
        // An out-of-range position and an empty slot both end here with null.
        if (TextUtils.isEmpty(sticker)) {
            return null;
        }
        return getStickerUri(sticker);
    }

    @NonNull
    public List<Uri> getStickerUris() {
        final List<String> packedStickers = getPackedStickers();
        final List<Uri> uris = new ArrayList<>(packedStickers.size());
        for (String sticker : packedStickers) {
            uris.add(getStickerUri(sticker));
        }
        return uris;
    }

    @Nullable
    public Uri getStickerUri(@Nullable String filename) {
        return getStickerUri(identifier, filename);
    }

    @Nullable
    public static Uri getStickerUri(@Nullable String identifier,
                             @Nullable String filename) {
        if (!TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(filename)) {
            return StickerContentProvider.STICKERS_ASSET_URI.buildUpon()
                    .appendPath(identifier)
                    .appendPath(filename)
                    .build();
        }
        return null;
    }

    public StickerPack() {
        stickers = new ArrayList<>();
        // The tray names start empty, so the tray URIs stay null until a file is set.
        trayImageFile = "";
        trayLargeImageFile = "";
        dataVersion = Long.toString(new Date().getTime());
        avoidCache = false;
        playStoreLink = "https://play.google.com/store/apps/details?id=es.garterio.stickereditor";
        appStoreLink = "";
        publisherEmail = "";
        publisherWebsite = "";
        privacyPolicyWebsite = "";
        licenseAgreementWebsite = "";
    }
}
