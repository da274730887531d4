/*
 * Callback that Button invokes with itself when it is pressed.
 */
package com.obtefen.penguinrush.utils;

public interface ButtonClickListener {
    void actionPerformed(Button button);
}
