/*
 * The concat helper appends each part in order, leaves the builder holding the text, and returns
 * it; a null part appends "null".
 */
package app.common;

public final class TextBuilders {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
