package com.welratia.cardiydealer.adapter;

import java.util.List;

/**
 * An adapter of a paged list: setList shows page 1, addList appends a later page.
 */
public interface PagedAdapter<T> {

    void setList(List<T> list);

    void addList(List<T> list);

    int getItemCount();
}
