/*
 * Carries the four user-editable pack fields (name, publisher, publisher email, searchable) apart
 * from the full StickerPack. fromStickerPack copies them out of a pack and toStickerPack copies
 * them back, and the object can travel as a Parcel.
 */
package es.garterio.stickereditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StickerPackMetadata implements Parcelable {
    public String name;
    public String publisher;
    public String publisherEmail;
    public boolean searchable;

    public StickerPackMetadata() {
        // These defaults hold only for an instance built directly; fromStickerPack overwrites both
        // with the pack's values.
        publisher = "PackCrafter";
        searchable = false;
    }

    public static StickerPackMetadata fromStickerPack(@NonNull StickerPack stickerPack) {
        StickerPackMetadata metadata = new StickerPackMetadata();
        metadata.name = stickerPack.name;
        metadata.publisher = stickerPack.publisher;
        metadata.publisherEmail = stickerPack.publisherEmail;
        metadata.searchable = stickerPack.searchable;

        return metadata;
    }

    /**
     * Writes the four fields into the given pack and leaves its other fields, including identifier
     * and stickers, as they were.
     */
    public void toStickerPack(@NonNull StickerPack stickerPack) {
        stickerPack.name = name;
        stickerPack.publisher = publisher;
        stickerPack.publisherEmail = publisherEmail;
        stickerPack.searchable = searchable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(publisherEmail);
        dest.writeByte((byte) (searchable ? 0x01 : 0x00));
    }

    /**
     * Reads in the same order writeToParcel writes; searchable is one byte, and any nonzero value
     * means true.
     */
    public StickerPackMetadata(Parcel in) {
        name = in.readString();
        publisher = in.readString();
        publisherEmail = in.readString();
        searchable = in.readByte() != 0x00;
    }

    public static final Creator<StickerPackMetadata> CREATOR = new Creator<StickerPackMetadata>() {
        @Override
        public StickerPackMetadata createFromParcel(Parcel in) {
            return new StickerPackMetadata(in);
        }

        @Override
        public StickerPackMetadata[] newArray(int size) {
            return new StickerPackMetadata[size];
        }
    };
}
