/*
 * Stand-in for the range bar library's listener (no registry serves that library); written from
 * this app's calls only.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
