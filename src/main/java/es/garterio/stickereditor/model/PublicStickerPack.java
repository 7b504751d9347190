/*
 * Parcelable sticker pack from the server whose icon and sticker entries are relative paths
 * resolved against BASE_URI. getAllUris builds the sticker URI list and puts the icon first.
 * Parcel write and read must keep the same order: identifier, name, publisher, icon, stickers,
 * downloads, reported.
 */
package es.garterio.stickereditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ServerEndpoints;

public class PublicStickerPack implements Parcelable {

	public static final Creator<PublicStickerPack> CREATOR = new Creator<PublicStickerPack>() {
		@Override
		public PublicStickerPack createFromParcel (Parcel in) {
			return new PublicStickerPack(in);
		}

		@Override
		public PublicStickerPack[] newArray (int size) {
			return new PublicStickerPack[size];
		}
	};
	public int          downloads;
	public boolean      reported;
	public String       name;
	@SerializedName ("publisher")
	public String       publisher;
	public List<String> stickers;
	public String icon;
	@SerializedName ("id")
	public String identifier;

	public PublicStickerPack () {
	}

	@NonNull
	public static Uri getAssetUri (String relativePath) {
		return ServerEndpoints.BASE_URI.buildUpon().appendPath(relativePath).build();
	}

	@NonNull
	public List<Uri> getAllUris () {
		List<Uri> stickers = getStickerUris();
		stickers.add(0, getIconUri());
		return stickers;
	}

	@NonNull
	public Uri getIconUri () {
		return getAssetUri(icon);
	}

	@NonNull
	public List<Uri> getStickerUris () {
		// Sized to the sticker count; a null stickers list throws here.
		ArrayList<Uri> uris = new ArrayList<>(stickers.size());
		for (String s : stickers) {
			uris.add(getAssetUri(s));
		}
		return uris;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeString(identifier);
		dest.writeString(name);
		dest.writeString(publisher);
		dest.writeString(icon);
		dest.writeStringList(stickers);
		dest.writeInt(downloads);
		// reported is stored as byte 1 or 0 and read back as true for any nonzero byte.
		dest.writeByte((byte) (reported ? 1 : 0));
	}

	public PublicStickerPack (Parcel in) {
		identifier = in.readString();
		name = in.readString();
		publisher = in.readString();
		icon = in.readString();
		stickers = in.createStringArrayList();
		downloads = in.readInt();
		reported = in.readByte() != 0;
	}
}
