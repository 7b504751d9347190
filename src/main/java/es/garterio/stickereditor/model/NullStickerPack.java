/*
 * Placeholder sticker pack with "-" text fields, empty image file names and no stickers, shared
 * through getInstance. Its URI methods return null or an empty list, so callers get no addresses
 * from it.
 */
package es.garterio.stickereditor.model;

import android.net.Uri;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class NullStickerPack extends StickerPack {

	public static final Creator<NullStickerPack> CREATOR = new Creator<NullStickerPack>() {
		@Override
		public NullStickerPack createFromParcel (Parcel in) {
			return new NullStickerPack(in);
		}

		@Override
		public NullStickerPack[] newArray (int size) {
			return new NullStickerPack[size];
		}
	};
	/**
	 * Built once in the static block below; the private no-argument constructor blocks outside
	 * construction through new, though the Parcel constructor and CREATOR still create separate
	 * instances.
	 */
	private static final NullStickerPack stickerPack;
	static {
		stickerPack = new NullStickerPack();
		stickerPack.identifier = "-";
		stickerPack.name = "-";
		stickerPack.publisher = "-";
		stickerPack.publisherEmail = "-";
		stickerPack.publisherWebsite = "-";
		stickerPack.privacyPolicyWebsite = "-";
		stickerPack.licenseAgreementWebsite = "-";

		stickerPack.trayImageFile = "";
		stickerPack.trayLargeImageFile = "";
		stickerPack.stickers = new ArrayList<>();
	}

	private NullStickerPack () {
		super();
	}

	public NullStickerPack (Parcel in) {
		super(in);
	}

	public static NullStickerPack getInstance () {
		return stickerPack;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public Uri getTrayIconUri () {
		return null;
	}

	@Override
	public Uri getStickerUri (String stickerFile) {
		return null;
	}

	/**
	 * A fresh empty list is returned on each call, so adding to it does not affect later calls.
	 */
	@Override
	public List<Uri> getStickerUris () {
		return new ArrayList<>();
	}
}
