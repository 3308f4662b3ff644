package com.b.a.c.c;

/** Stand-in for the obfuscated library's selector: a stored class and an optional where. */
public class f {

    private final Class<?> type;
    private i where;

    private f(Class<?> type) {
        this.type = type;
    }

    public static f a(Class<?> type) {
        return new f(type);
    }

    /** Adds a term; terms are joined by AND. */
    public f a(String column, String op, Object value) {
        where = where == null ? i.a(column, op, value) : where.and(column, op, value);
        return this;
    }

    public Class<?> type() {
        return type;
    }

    /** The where clause, or null for none. */
    public i where() {
        return where;
    }
}
