/*
 * Holds an email and an optional code, serialized by Gson under the keys email and code; the
 * one-argument constructor leaves code null.
 */
package es.garterio.stickereditor.model;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

	@SerializedName ("email")
	public String email;

	@SerializedName ("code")
	public String code;

	public AccountInfo (String email) {
		this(email, null);
	}

	public AccountInfo (String email, String code) {
		this.email = email;
		this.code = code;
	}
}
