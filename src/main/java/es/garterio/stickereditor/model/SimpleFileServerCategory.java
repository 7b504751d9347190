/*
 * Parcelable category with an id, a first value and a list of entries, filled by Gson from the
 * keys id, first and entries. writeToParcel and the Parcel constructor must keep the same order
 * (id, first, entries), which ClipartCategory inherits.
 */
package es.garterio.stickereditor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings ("unused")
public class SimpleFileServerCategory implements Parcelable {

	// Builds only the base type; ClipartCategory declares its own CREATOR to get its own type
	// back.
	public static final Creator<SimpleFileServerCategory> CREATOR = new Creator<SimpleFileServerCategory>() {
		@Override
		public SimpleFileServerCategory createFromParcel (Parcel in) {
			return new SimpleFileServerCategory(in);
		}

		@Override
		public SimpleFileServerCategory[] newArray (int size) {
			return new SimpleFileServerCategory[size];
		}
	};
	@SerializedName ("id")
	public String       id;
	@SerializedName ("first")
	public String       first;
	@SerializedName ("entries")
	public List<String> entries;

	public SimpleFileServerCategory () {
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {

		dest.writeString(id);
		dest.writeString(first);
		dest.writeStringList(entries);
	}

	public SimpleFileServerCategory (Parcel in) {
		id = in.readString();
		first = in.readString();
		entries = in.createStringArrayList();
	}
}
