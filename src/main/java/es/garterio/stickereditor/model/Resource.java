/*
 * Immutable result wrapper pairing a Status with optional data and a message; the factories fix
 * the status and set a message only for error. equals and hashCode compare status, message and
 * data by value, with null matching only null.
 */
package es.garterio.stickereditor.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Resource<T> {

	@NonNull
	public final Status status;

	@Nullable
	public final String message;

	@Nullable
	public final T      data;

	public Resource (@NonNull Status status, @Nullable T data, @Nullable String message) {
		this.status = status;
		this.data = data;
		this.message = message;
	}

	public static <T> Resource<T> error (@NonNull String msg, @Nullable T data) {
		return new Resource<>(Status.ERROR, data, msg);
	}

	public static <T> Resource<T> success (@Nullable T data) {
		return new Resource<>(Status.SUCCESS, data, null);
	}

	public static <T> Resource<T> loading (@Nullable T data) {
		return new Resource<>(Status.LOADING, data, null);
	}

	@Override
	public boolean equals (Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass means an instance of a subclass never equals a plain Resource.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Resource<?> resource = (Resource<?>) o;

		//noinspection SimplifiableIfStatement
		if (status != resource.status) {
			return false;
		}
		if (message != null ? ! message.equals(resource.message) : resource.message != null) {
			return false;
		}
		return data != null ? data.equals(resource.data) : resource.data == null;

	}

	@Override
	public int hashCode () {
		// Example: hash = 31 * (31 * statusHash + messageHash) + dataHash, where a null message or
		// data contributes 0.
		int result = status.hashCode();
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (data != null ? data.hashCode() : 0);
		return result;
	}

	@Override
	public String toString () {
		return "Resource{" +
				"status=" + status +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}
}
