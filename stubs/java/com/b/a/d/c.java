package com.b.a.d;

/** Stand-in for the obfuscated library's HTTP failure: a status other than 2xx, or an I/O error. */
public class c extends b {

    public c(String message) {
        super(message);
    }

    public c(Throwable cause) {
        super(cause);
    }
}
