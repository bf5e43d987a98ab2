/* Stand-in for xUtils 2's WhereBuilder: a WHERE clause of "column op value" terms joined by AND. */
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    WhereBuilder and(String columnName, String op, Object value) {
        sql.append(sql.length() == 0 ? "\"" : " AND \"").append(columnName).append("\" ");
        if (value == null) {
            sql.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            sql.append(op).append(' ').append(value instanceof Boolean ? ((Boolean) value ? 1 : 0)
                    : value instanceof Number ? value : "'" + value.toString().replace("'", "''") + "'");
        }
        return this;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
