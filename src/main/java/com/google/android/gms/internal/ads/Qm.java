/*
 * A plain mutable record of five strings with no constructor, checks or behaviour; callers set and
 * read the fields directly.
 */
package com.google.android.gms.internal.ads;

/**
 * What the player shows for the current station before and besides the stream metadata (the
 * app's own class under this name): a title, b artist, c album, d bitrate, e status or error
 * message. Every field is a string, empty when unknown.
 */
public final class Qm {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
}
