package com.b.a.e.b;

/** Stand-in for the obfuscated library's request holder; only its enum of HTTP methods is used. */
public class c_2 {

    /** The HTTP methods. */
    public enum a_2 { GET, POST }
}
