package com.b.a.e;

/** Stand-in for the obfuscated library's response: the body text, or the downloaded File. */
public class e<T> {

    public final T a;

    public e(T a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
