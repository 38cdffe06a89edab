/*
 * Validates the string once when constructed and keeps its dot-separated parts as text. compareTo
 * parses each part as a long at comparison time.
 */
package com.velvilin.downloadfasevideos.updateFb.models;

/**
 * A dotted version such as 2.3.1, compared part by part; a missing part counts as 0.
 */
public class Version implements Comparable<Version> {
    private final String[] parts;

    public Version(String version) {
        // Rejects null, empty text, letters, and leading, trailing or doubled dots, so split
        // always yields non-empty parts made only of digits.
        if (version == null || !version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.parts = version.split("\\.");
    }

    @Override
    public int compareTo(Version that) {
        int length = Math.max(parts.length, that.parts.length);
        for (int i = 0; i < length; i++) {
            long thisPart = i < parts.length ? Long.parseLong(parts[i]) : 0;
            long thatPart = i < that.parts.length ? Long.parseLong(that.parts[i]) : 0;
            if (thisPart != thatPart) {
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }
}
