/*
 * Wraps a KeyData so that equality and hashing follow the key alone. Loading the class runs one
 * KeyCodec initialization, and the Integer.toString result is discarded.
 */
package unnamed;

public final class WrappedKey {
   public final KeyData key;

   static {
      new KeyCodec(7).initialize();
      Integer.toString(0, 36);
   }

   public WrappedKey(KeyData key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WrappedKey)) {
         return false;
      } else {
         WrappedKey that = (WrappedKey)other;
         // A null key here throws NullPointerException instead of returning false.
         return this.key.equals(that.key);
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
