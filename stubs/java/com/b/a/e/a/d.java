package com.b.a.e.a;

/**
 * Stand-in for the obfuscated library's request callback. Every method is called on the main
 * thread.
 */
public abstract class d<T> {

    private final Object userTag;

    public d() {
        this(null);
    }

    public d(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void onStart() {
    }

    /** total is -1 when the length is unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(com.b.a.e.e<T> response);

    public abstract void onFailure(com.b.a.d.c error, String msg);
}
