/*
 * Message-style class with four list fields, built on the j77 base. A single default instance is
 * created and handed to j77.i when the class loads. Each addAll helper first replaces a list whose
 * v flag is false with a copy from j77.g or j77.h, then appends the items through d47.b. Each
 * clear helper swaps the shared empty value back in. d answers the base class's numbered requests
 * for a new instance, a builder, schema data, the default instance or the parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PackageConfig extends j77 {
    /**
     * Created lazily in case 5 of d. It is volatile so that the double-checked read outside the
     * lock sees a fully built parser.
     */
    private static volatile la7 PARSER;
    private static final PackageConfig DEFAULT_INSTANCE;
    private b87 firstList;
    private b87 secondList;
    private a87 third_list_;
    private a87 fourth_list_;

    static {
        PackageConfig instance = new PackageConfig();
        DEFAULT_INSTANCE = instance;
        j77.i(PackageConfig.class, instance);
    }

    public PackageConfig() {
        // Each field starts as a shared empty value, t87.y or ab7.y. These must not be changed in
        // place, which is why the addAll helpers copy them first.
        this.firstList = t87.y;
        this.secondList = t87.y;
        this.third_list_ = ab7.y;
        this.fourth_list_ = ab7.y;
    }

    public static void clearFourthList(PackageConfig config) {
        config.fourth_list_ = ab7.y;
    }

    public static void addAllFourthList(PackageConfig config, List list) {
        a87 current = config.fourth_list_;
        // Copy into a mutable list before adding.
        if (!((a57) current).v) {
            config.fourth_list_ = j77.g(current);
        }
        // Items are appended to the field's current list, which the check above has made a private
        // copy if it was the shared one.
        d47.b(list, config.fourth_list_);
    }

    public static tc6 newBuilder() {
        return (tc6) DEFAULT_INSTANCE.l();
    }

    public static PackageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * firstList and secondList are copied with j77.h, while the a87 fields use j77.g.
     */
    public static void addAllFirstList(PackageConfig config, List list) {
        b87 current = config.firstList;
        if (!((a57) current).v) {
            config.firstList = j77.h(current);
        }
        d47.b(list, config.firstList);
    }

    public static void clearFirstList(PackageConfig config) {
        // Replaces the field rather than emptying it, so a list obtained earlier from getFirstList
        // keeps its elements.
        config.firstList = t87.y;
    }

    public static void addAllSecondList(PackageConfig config, List list) {
        b87 current = config.secondList;
        if (!((a57) current).v) {
            config.secondList = j77.h(current);
        }
        d47.b(list, config.secondList);
    }

    public static void clearSecondList(PackageConfig config) {
        config.secondList = t87.y;
    }

    public static void clearThirdList(PackageConfig config) {
        config.third_list_ = ab7.y;
    }

    public static void addAllThirdList(PackageConfig config, ArrayList list) {
        a87 current = config.third_list_;
        if (!((a57) current).v) {
            config.third_list_ = j77.g(current);
        }
        d47.b(list, config.third_list_);
    }

    public final int getFirstListCount() {
        return this.firstList.size();
    }

    public final a87 getThirdList() {
        return this.third_list_;
    }

    public final List getSecondList() {
        // Returns the field's own list object, not a copy.
        return this.secondList;
    }

    public final a87 getFourthList() {
        return this.fourth_list_;
    }

    public final b87 getFirstList() {
        return this.firstList;
    }

    @Override
    public final Object d(int i) {
        // i is looked up through pb6.a[i - 1], so the case labels are table entries rather than i
        // itself; for example, i = 1 reads pb6.a[0]. An i outside the table throws
        // ArrayIndexOutOfBoundsException, and an unmatched entry throws
        // UnsupportedOperationException.
        switch (pb6.a[i - 1]) {
            case 1:
                return new PackageConfig();
            case 2:
                return new tc6(DEFAULT_INSTANCE);
            case 3:
                // Case 3 gives qa7 the default instance, an empty string, and an array holding
                // gc6.class and wc6.class among empty strings.
                Object[] objects = {"", "", "", gc6.class, "", wc6.class};
                return new qa7(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                la7 parser = PARSER;
                // The check is repeated inside the class lock, so two racing threads create at
                // most one h77.
                if (parser == null) {
                    synchronized (PackageConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new h77();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 returns the byte 1 and case 7 returns null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getThirdListCount() {
        return this.third_list_.size();
    }

    public final int getSecondListCount() {
        return this.secondList.size();
    }

    public final int getFourthListCount() {
        return this.fourth_list_.size();
    }
}
