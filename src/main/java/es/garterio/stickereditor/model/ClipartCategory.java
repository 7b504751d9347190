/*
 * Parcelable clipart category that adds a resolver from file names to URIs; parceling comes from
 * SimpleFileServerCategory, and CREATOR rebuilds instances through the Parcel constructor.
 */
package es.garterio.stickereditor.model;

import android.net.Uri;
import android.os.Parcel;

import unnamed.ServerEndpoints;

@SuppressWarnings ("unused")
public class ClipartCategory extends SimpleFileServerCategory {

	public static final Creator<ClipartCategory> CREATOR = new Creator<ClipartCategory>() {
		@Override
		public ClipartCategory createFromParcel (Parcel in) {
			return new ClipartCategory(in);
		}

		@Override
		public ClipartCategory[] newArray (int size) {
			return new ClipartCategory[size];
		}
	};

	// A name with one of the listed schemes is parsed as it is; anything else, including null,
	// takes the server branch. For example, "cat.png" becomes BASE_URI/static/cliparts/cat.png.
	public static Uri getAssetUri (String fileName) {
		if (fileName == null ||
				! (fileName.startsWith("asset://") ||
						   fileName.startsWith("res://") ||
						   fileName.startsWith("content://") ||
						   fileName.startsWith("http://") ||
						   fileName.startsWith("https://"))) {
			return ServerEndpoints.BASE_URI.buildUpon().appendPath("static").appendPath("cliparts").appendPath(fileName).build();
		}
		return Uri.parse(fileName);
	}

	public ClipartCategory () {
	}

	public ClipartCategory (Parcel in) {
		super(in);
	}

	@Override
	public int describeContents () {
		return 0;
	}

}
