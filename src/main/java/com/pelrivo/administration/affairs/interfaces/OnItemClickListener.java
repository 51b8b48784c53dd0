/*
 * Callback a list invokes with the clicked view, adapter position and item.
 */
package com.pelrivo.administration.affairs.interfaces;

import android.view.View;

import java.io.Serializable;

/**
 * 列表项点击回调
 */
public interface OnItemClickListener<T> extends Serializable {
    void onItemClick(View view, int adapterPosition, T item);
}
