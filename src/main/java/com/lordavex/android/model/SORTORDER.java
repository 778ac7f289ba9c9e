/*
 * Pairs a sort_by value with its display name; both getters just return the fields.
 */
package com.lordavex.android.model;

/**
 * 排序方式：id 为提交的 sort_by 值，name 为显示名
 */
public class SORTORDER {
    public String id;
    public String name;

    public String getSortOrderId() {
        return id;
    }

    public String getSortOrderName() {
        return name;
    }
}
