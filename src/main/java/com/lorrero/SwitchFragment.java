package com.lorrero;

/**
 * Handed to Home by its owner; none of its members are used yet.
 */
public interface SwitchFragment {
}
