package com.b.a.d;

/** Stand-in for the obfuscated library's database failure (written from its callers). */
public class b extends Exception {

    public b(String message) {
        super(message);
    }

    public b(Throwable cause) {
        super(cause);
    }
}
