/*
 * Maps a string path to a PageRef with the fixed code 6, and passes null through as null.
 */
package unnamed;

public final class StringToPageMapper implements ValueMapper {
    public static final StringToPageMapper INSTANCE = new StringToPageMapper();

    @Override
    public Object apply(Object string) {
        String pagePath = (String) string;
        return pagePath == null ? null : new PageRef(pagePath, 6);
    }
}
