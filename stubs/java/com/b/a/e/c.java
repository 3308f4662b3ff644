package com.b.a.e;

/** Stand-in for the obfuscated library's handle of a request, and the states a download goes through. */
public class c {

    /** The states of a request or download. */
    public enum b { WAITING, STARTED, LOADING, SUCCESS, FAILURE, CANCELLED }
}
