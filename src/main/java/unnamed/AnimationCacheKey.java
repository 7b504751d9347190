package unnamed;

import android.net.Uri;

public final class AnimationCacheKey implements UriCacheKey {
    public final String uri;
    public final boolean valueEquality;

    public AnimationCacheKey(int animationId, boolean valueEquality) {
        this.uri = FieldDescriptors.concat("anim://", animationId);
        this.valueEquality = valueEquality;
    }

    @Override // unnamed.UriCacheKey
    public final boolean isResourceKey() {
        return false;
    }

    @Override // unnamed.UriCacheKey
    public final boolean containsUri(Uri uri) {
        // This is a prefix match, not equality, so any URI that extends this key's string counts
        // as contained.
        return uri.toString().startsWith(this.uri);
    }

    @Override // unnamed.UriCacheKey
    public final String getUriString() {
        return this.uri;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Without valueEquality, two distinct keys never compare equal, even when they hold the
        // same id.
        if (!this.valueEquality) {
            return super.equals(other);
        }
        if (this == other) {
            return true;
        }
        if (other != null && AnimationCacheKey.class == other.getClass()) {
            return this.uri.equals(((AnimationCacheKey) other).uri);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (!this.valueEquality) {
            return super.hashCode();
        }
        return this.uri.hashCode();
    }
}
