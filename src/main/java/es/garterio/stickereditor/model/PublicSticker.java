/*
 * Parcelable record of a shared sticker with id, name, publisher and download count, with
 * identifier read from the JSON key id. writeToParcel and the Parcel constructor must keep the
 * same order: identifier, publisher, name, downloads.
 */
package es.garterio.stickereditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PublicSticker implements Parcelable {

	public static final Creator<PublicSticker> CREATOR = new Creator<PublicSticker>() {
		@Override
		public PublicSticker createFromParcel (Parcel in) {
			return new PublicSticker(in);
		}

		@Override
		public PublicSticker[] newArray (int size) {
			return new PublicSticker[size];
		}
	};

	public int    downloads;
	public String name;
	public String publisher;
	@SerializedName ("id")
	public String identifier;

	/**
	 * Delegates to PublicStickerPack, so sticker files resolve against BASE_URI the same way pack
	 * files do.
	 */
	public static Uri getAssetUri (String fileName) {
		return PublicStickerPack.getAssetUri(fileName);
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeString(identifier);
		dest.writeString(publisher);
		dest.writeString(name);
		dest.writeInt(downloads);
	}

	public PublicSticker (Parcel in) {
		identifier = in.readString();
		publisher = in.readString();
		name = in.readString();
		downloads = in.readInt();
	}

	public PublicSticker () {
	}
}
