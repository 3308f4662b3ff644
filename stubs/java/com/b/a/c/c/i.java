package com.b.a.c.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated library's where clause: terms "column op ?" joined by AND. Column
 * and op are code constants and go into the SQL as written; values are bound as arguments
 * (booleans as 1/0, enums by name; null is written as NULL).
 */
public class i {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static i a(String column, String op, Object value) {
        return new i().and(column, op, value);
    }

    i and(String column, String op, Object value) {
        if (sql.length() > 0) sql.append(" AND ");
        sql.append(column).append(' ').append(op).append(value == null ? " NULL" : " ?");
        if (value instanceof Boolean) args.add((Boolean) value ? "1" : "0");
        else if (value instanceof Enum) args.add(((Enum<?>) value).name());
        else if (value != null) args.add(String.valueOf(value));
        return this;
    }

    /** The clause without "WHERE". */
    public String sql() {
        return sql.toString();
    }

    /** The bound values, in order. */
    public String[] args() {
        return args.toArray(new String[0]);
    }
}
