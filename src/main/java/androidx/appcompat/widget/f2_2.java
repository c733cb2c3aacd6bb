package androidx.appcompat.widget;

public final class f2_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
